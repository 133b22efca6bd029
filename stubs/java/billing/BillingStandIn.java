// Stand-in for the pay services (Alipay and WeChat Pay). It answers unpaid unless a test has
// called setPaying(true); then it notifies the shop's server that the order is paid, as the real
// pay service does, by a form POST of order_sn and channel to /pay/notify, and answers paid once
// the server has taken the notice. It does network I/O, so callers call it on a worker thread.
package billing;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class BillingStandIn {

	private static final String NOTIFY_URL = "http://www.carshop.example/pay/notify";

	private static volatile boolean paying;

	public static void setPaying(boolean paying) {
		BillingStandIn.paying = paying;
	}

	public static boolean pay(String orderSn, String amount, String channel) {
		if (!paying) {
			return false;
		}
		HttpURLConnection conn = null;
		try {
			byte[] form = ("order_sn=" + URLEncoder.encode(orderSn, "UTF-8") + "&channel="
					+ URLEncoder.encode(channel, "UTF-8")).getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(NOTIFY_URL).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(form);
			} finally {
				out.close();
			}
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
