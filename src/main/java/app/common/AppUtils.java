/*
 * Static helpers shared across the app: fixed service and page URLs, dp/px conversion, a clock
 * read from an HTTP Date header, two-decimal BigDecimal arithmetic on string inputs, long toasts,
 * and a list of province abbreviations ordered by a city or province saved in SharedPreferences.
 * The class holds no mutable state. Its only link to other classes is sendPhone, which hands a
 * phone number to PersonInfoThread; that thread then saves the returned profile. getNetworkTime
 * blocks its caller on the network, so it must not be called on the UI thread.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.init.HttpClientHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {
	/**
	 * 官方网站地址.
	 */
	public final static String SITE_URL = "http://www.carservice.example";
	
	/**
	 * Service基础地址.
	 */
	public final static String SERVICE_BASE_URL = "http://www.carservice.example/index.php/appService/";
	
	/**
	 * 客户端apk文件下载地址.
	 */
	public final static String APK_URL = "http://www.carservice.example/appdown/app.apk";
	
	/**
	 * 客户端版本描述文件.
	 */
	public final static String UPDATE_XML_URL = "http://www.carservice.example/appdown/update.xml";


    /**
     * Multiplies by the screen density and adds 0.5 before the int cast truncates, which rounds to
     * the nearest pixel for non-negative values: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, which
     * becomes 15; 3 dp gives 4.5 + 0.5 = 5.
     */
    public static int dpToPx(Context context, float dp) {
		// dp转换成px
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Inverse of dpToPx with the same rounding: 45 px at density 2.0 gives 22.5 + 0.5 = 23. A
	 * round trip can drift by one, because dpToPx(23) at 2.0 gives 46.
	 */
	public static int pxToDp(Context context, float px) {
		// px转换成dp
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}

    /**
	 * 取网络时间.
	 */
	public static Date getNetworkTime() {
		URL url;
		try {
			url = new URL("http://www.baidu.com");
			URLConnection uc = url.openConnection();
			uc.connect(); // 发出连接
			// getDate reads the response's Date header; if the server sends none it returns 0,
			// which gives a Date at the epoch rather than null.
			long netTime = uc.getDate(); // 取得网站日期时间
			return new Date(netTime);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after a malformed URL or an I/O failure, so callers must check for null.
		return null;
	}

	/**
	 * 使用ROUND_HALF_UP模式保留2位小数.
	 */
	public static BigDecimal toScaledDecimal(String value) {
		// Parsing throws NumberFormatException for non-numeric text and NullPointerException for
		// null. HALF_UP rounds ties away from zero: "2.345" becomes 2.35 and "-2.345" becomes
		// -2.35.
		BigDecimal decimal = new BigDecimal(value);
		return decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

    /**
     * 加法.
     */
    public static BigDecimal add2(String _v1, String _v2) {
        BigDecimal v1 = new BigDecimal(_v1);
        BigDecimal v2 = new BigDecimal(_v2);
        // Each operand is rounded before adding, so the sum can differ from rounding the exact
        // sum: "1.005" + "1.005" gives 1.01 + 1.01 = 2.02, while the exact 2.010 would round to
        // 2.01.
        return v1.setScale(2, BigDecimal.ROUND_HALF_UP).add(v2.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * 减法.
     */
    public static BigDecimal subtract2(String _v1, String _v2) {
        BigDecimal v1 = new BigDecimal(_v1);
        BigDecimal v2 = new BigDecimal(_v2);
        // Same pre-rounding as add2, with the result at scale 2: "5" minus "1.234" gives 5.00 -
        // 1.23 = 3.77.
        return v1.setScale(2, BigDecimal.ROUND_HALF_UP).subtract(v2.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * 乘法.
     */
    public static BigDecimal multiply2(String _v1, String _v2) {
        BigDecimal v1 = new BigDecimal(_v1);
        BigDecimal v2 = new BigDecimal(_v2);
        // The product is not rounded again, so its scale is 4: "1.5" times "2" gives 3.0000.
        return v1.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(v2.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * 除法.
     */
    public static BigDecimal divide2(String _v1, String _v2) {
        BigDecimal v1 = new BigDecimal(_v1);
        BigDecimal v2 = new BigDecimal(_v2);
        // The quotient is rounded to two places, which also prevents the ArithmeticException an
        // unbounded divide throws for non-terminating results: "10" / "3" gives 3.33. A divisor
        // that rounds to 0.00, such as "0" or "0.004", still throws ArithmeticException.
        return v1.setScale(2, BigDecimal.ROUND_HALF_UP).divide(v2.setScale(2, BigDecimal.ROUND_HALF_UP), 2, BigDecimal.ROUND_HALF_UP);
    }

	/**
	 * 显示一条消息.
	 */
	public static void showToast(Context context, String message) {
		// Toast.makeText needs a Looper on the calling thread, so call this from the main thread
		// or from a thread that has prepared one.
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public final static int PRIORITY_1 = 1;
	public final static int PRIORITY_2 = 2;
	public final static int PRIORITY_3 = 3;
	public final static int PRIORITY_4 = 4;

    public final static int LEVEL_TWO = 2;

	public final static int HTTP_NOT_FOUND = 404;

	public final static String CODE_10 = "10";
	public final static String CODE_11 = "11";
	public final static String CODE_12 = "12";
	public final static String CODE_13 = "13";
	public final static String CODE_14 = "14";
	public final static String CODE_15 = "15";
	public final static String CODE_16 = "16";
	public final static String CODE_17 = "17";
	public final static String CODE_18 = "18";

    public final static int STEP_1 = 1;
	public final static int STEP_2 = 2;
	public final static int STEP_3 = 3;
	public final static int STEP_4 = 4;

    public final static int MODE_1 = 1;
    public final static int MODE_2 = 2;

	public final static String SERVICE_PAGE_1_URL = "http://www.carservice.example/mobile/index.php/default/service_app/1.html";
	public final static String SERVICE_PAGE_2_URL = "http://www.carservice.example/mobile/index.php/default/service_app/2.html";
	public final static String SERVICE_PAGE_3_URL = "http://www.carservice.example/mobile/index.php/default/service_app/3.html";
	public final static String SERVICE_PAGE_4_URL = "http://www.carservice.example/mobile/index.php/default/service_app/4.html";

    /**
     * 功能描述：获取动态省份数据（省份列表根据城市位置进行变化）
     */
    public static List getCityList(Context context){
        List list = new ArrayList();
        // A missing "xzcity" or "province" key reads as "", which matches none of the tests and
        // falls through to the last branch.
        SharedPreferences sharedPreferences = context.getSharedPreferences("homedw", Context.MODE_PRIVATE);

        // The tests run in order, so a saved "xzcity" wins over "province": with xzcity "上海" and
        // province "浙江", the first branch runs. Every branch adds the same 34 abbreviations, and
        // only the first two change places: "沪" leads for 上海 and the fallback, "浙" for 杭州 or 浙江.
        if("上海".equals(sharedPreferences.getString("xzcity",""))){
            list.add("沪");
            list.add("浙");
            list.add("京");
            list.add("津");
            list.add("渝");
            list.add("冀");
            list.add("豫");
            list.add("云");
            list.add("辽");
            list.add("黑");
            list.add("湘");
            list.add("皖");
            list.add("鲁");
            list.add("新");
            list.add("苏");
            list.add("赣");
            list.add("鄂");
            list.add("桂");
            list.add("甘");
            list.add("晋");
            list.add("蒙");
            list.add("陕");
            list.add("吉");
            list.add("闽");
            list.add("贵");
            list.add("粤");
            list.add("青");
            list.add("藏");
            list.add("川");
            list.add("宁");
            list.add("琼");
            list.add("台");
            list.add("港");
            list.add("澳");
        }else if("杭州".equals(sharedPreferences.getString("xzcity",""))){
            list.add("浙");
            list.add("沪");
            list.add("京");
            list.add("津");
            list.add("渝");
            list.add("冀");
            list.add("豫");
            list.add("云");
            list.add("辽");
            list.add("黑");
            list.add("湘");
            list.add("皖");
            list.add("鲁");
            list.add("新");
            list.add("苏");
            list.add("赣");
            list.add("鄂");
            list.add("桂");
            list.add("甘");
            list.add("晋");
            list.add("蒙");
            list.add("陕");
            list.add("吉");
            list.add("闽");
            list.add("贵");
            list.add("粤");
            list.add("青");
            list.add("藏");
            list.add("川");
            list.add("宁");
            list.add("琼");
            list.add("台");
            list.add("港");
            list.add("澳");
        }else if("浙江".equals(sharedPreferences.getString("province",""))){
            list.add("浙");
            list.add("沪");
            list.add("京");
            list.add("津");
            list.add("渝");
            list.add("冀");
            list.add("豫");
            list.add("云");
            list.add("辽");
            list.add("黑");
            list.add("湘");
            list.add("皖");
            list.add("鲁");
            list.add("新");
            list.add("苏");
            list.add("赣");
            list.add("鄂");
            list.add("桂");
            list.add("甘");
            list.add("晋");
            list.add("蒙");
            list.add("陕");
            list.add("吉");
            list.add("闽");
            list.add("贵");
            list.add("粤");
            list.add("青");
            list.add("藏");
            list.add("川");
            list.add("宁");
            list.add("琼");
            list.add("台");
            list.add("港");
            list.add("澳");
        }else{
            list.add("沪");
            list.add("浙");
            list.add("京");
            list.add("津");
            list.add("渝");
            list.add("冀");
            list.add("豫");
            list.add("云");
            list.add("辽");
            list.add("黑");
            list.add("湘");
            list.add("皖");
            list.add("鲁");
            list.add("新");
            list.add("苏");
            list.add("赣");
            list.add("鄂");
            list.add("桂");
            list.add("甘");
            list.add("晋");
            list.add("蒙");
            list.add("陕");
            list.add("吉");
            list.add("闽");
            list.add("贵");
            list.add("粤");
            list.add("青");
            list.add("藏");
            list.add("川");
            list.add("宁");
            list.add("琼");
            list.add("台");
            list.add("港");
            list.add("澳");
        }
        return list;
    }

    public static void sendPhone(Context context,String phone){
        // A null phone passes the first test, because "".equals(null) is false, and is then
        // stopped by the null check. Neither null nor "" sends a request.
        if(!"".equals(phone) && phone!=null){
            HttpClientHelper httpClient = new HttpClientHelper();
            Map map = new HashMap();
            map.put("phone",phone);
            // Returns at once. The getPerson request and the save happen on the new thread, and
            // nothing reports back to the caller.
            new PersonInfoThread(httpClient, map, context).start();
        }
    }

    /**
     * 登录用户的车牌列表: 车牌下拉框只用getCityList的省份简称, 这里没有要取的数据.
     */
    public static void loadPlates(Context context, String uid) {
    }
}
