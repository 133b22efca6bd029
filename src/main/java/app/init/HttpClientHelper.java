/*
 * Wraps HttpURLConnection for two calls. request posts a map as a UTF-8 form and returns the
 * response text. fetchVersionInfo reads a version value from an XML document. request turns every
 * failure into null. fetchVersionInfo returns null only for a non-200 status or a missing tag, and
 * lets I/O and parse errors propagate. Both use a 10 s connect timeout and a 30 s read timeout,
 * and disconnect in finally.
 */
package app.init;

import android.content.Context;
import android.util.Xml;

import app.common.NetworkChecker;
import app.model.VersionUpdateInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 网络请求帮助类.
 */
public class HttpClientHelper {

    private static final String CHARSET = "UTF-8";

    private static final int CONNECT_TIMEOUT = 10000;

    private static final int READ_TIMEOUT = 30000;

    public HttpClientHelper() {
    }

    /**
     * 以POST方式提交表单参数(UTF-8), 返回响应内容; 网络不可用或请求失败时返回null.
     */
    public String request(String url, Map params, Context context) {
        // A null context skips the connectivity check and goes straight to the network.
        if (null != context && !NetworkChecker.getInstance().isNetworkConnected(context)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            // Null params post an empty body.
            if (null != params) {
                Iterator it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Pairs are joined with & in the map's iteration order: a=1 and b="x y" give
                    // "a=1&b=x+y".
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // String.valueOf turns a null key or value into the text "null".
                    body.append(URLEncoder.encode(String.valueOf(entry.getKey()), CHARSET));
                    body.append('=');
                    body.append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
                }
            }
            // The body's bytes are computed before connecting, so Content-Length can be set from
            // their count.
            byte[] data = body.toString().getBytes(CHARSET);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.flush();
            out.close();
            // Any non-200 status, including a redirect, returns null without reading the body.
            if (HttpURLConnection.HTTP_OK != conn.getResponseCode()) {
                return null;
            }
            return readBody(conn.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
        }
    }

    /**
     * 取服务器上的版本描述文件(update.xml)并解析; 没有版本号时返回null.
     */
    public VersionUpdateInfo fetchVersionInfo(String url, Context context) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            if (HttpURLConnection.HTTP_OK != conn.getResponseCode()) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, CHARSET);
                VersionUpdateInfo info = null;
                int type = parser.getEventType();
                while (type != XmlPullParser.END_DOCUMENT) {
                    // Each version tag replaces info, so the last one in the document wins.
                    // nextText reads the tag's text.
                    if (type == XmlPullParser.START_TAG && "version".equals(parser.getName())) {
                        info = new VersionUpdateInfo();
                        info.version = parser.nextText().trim();
                    }
                    type = parser.next();
                }
                // Null when the document has no version tag.
                return info;
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int len;
            while ((len = in.read(b)) != -1) {
                buffer.write(b, 0, len);
            }
            // The whole body is buffered and decoded once, so a multibyte character split across
            // two 4096-byte reads still decodes correctly.
            return new String(buffer.toByteArray(), CHARSET);
        } finally {
            in.close();
        }
    }
}
