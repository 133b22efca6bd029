package com.lorrefen.SJ_Car;

/**
 * <p>
 * Description：整个项目的配置信息，用于控制是否需要调试
 * </p>
 */
public final class AppConfig {

	// 表示当前所处的状态是否为调试状态，调试状态表示可以使用一定的调试手段如打印日志
    public static final boolean DEBUG = false;
}
