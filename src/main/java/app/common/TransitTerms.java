/*
 * Fixed Chinese display strings for distances, walking, transit boarding and alighting, stops,
 * directions and origin or destination labels. Each is a compile-time constant that Java inlines
 * into the classes that use it, so changing a value requires recompiling those classes.
 */
package app.common;

/**
 * The class has no state or methods, and every member is a public static final String.
 */
public class TransitTerms {
    /**
     * 公里.
     */
    public static final String KILOMETRE = "公里";

    /**
     * 米.
     */
    public static final String METRE = "米";

    /**
     * 步行.
     */
    public static final String WALK = "步行";

    /**
     * 去往.
     */
    public static final String HEADING_TO = "去往";

    /**
     * 车站.
     */
    public static final String STATION = "车站";

    /**
     * 目的地.
     */
    public static final String DESTINATION = "目的地";

    /**
     * 出发地.
     */
    public static final String ORIGIN = "出发地";

    /**
     * 大约.
     */
    public static final String APPROXIMATELY = "大约";

    /**
     * 方向.
     */
    public static final String DIRECTION = "方向";

    /**
     * 上车.
     */
    public static final String BOARD = "上车";

    /**
     * 下车.
     */
    public static final String ALIGHT = "下车";

    /**
     * 站.
     */
    public static final String STOP = "站";

    /**
     * 交叉路口.
     */
    public static final String CROSSING = "交叉路口";

    /**
     * 类别.
     */
    public static final String CATEGORY = "类别";

    /**
     * 地址.
     */
    public static final String ADDRESS = "地址";

    /**
     * 上一步.
     */
    public static final String PREVIOUS_STEP = "上一步";

    /**
     * 下一步.
     */
    public static final String NEXT_STEP = "下一步";

    /**
     * 公交.
     */
    public static final String BUS = "公交";

    /**
     * 乘车.
     */
    public static final String RIDE = "乘车";

    /**
     * 到达.
     */
    public static final String ARRIVE = "到达";
}
