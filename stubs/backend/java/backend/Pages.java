package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/** The files and pages the stand-in makes in code: placeholder images, update.xml, the APK and HTML pages. */
final class Pages {

    /** Host that the HTML pages name for their images (every host reaches the stand-in). */
    static final String IMAGE_HOST = "http://www.carservice.example";

    private Pages() {
    }

    /** A small one-colour PNG; the colour follows from the path, so each image looks the same each time. */
    static byte[] placeholderPng(String path) {
        int size = 32;
        int hash = path.hashCode();
        int r = 96 + ((hash >> 16) & 0x7f);
        int g = 96 + ((hash >> 8) & 0x7f);
        int b = 96 + (hash & 0x7f);
        byte[] raw = new byte[size * (1 + size * 3)];
        int at = 0;
        for (int y = 0; y < size; y++) {
            raw[at++] = 0;
            for (int x = 0; x < size; x++) {
                raw[at++] = (byte) r;
                raw[at++] = (byte) g;
                raw[at++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, size);
        putInt(header, 4, size);
        header[8] = 8;
        header[9] = 2;
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] target, int at, int value) {
        target[at] = (byte) (value >>> 24);
        target[at + 1] = (byte) (value >>> 16);
        target[at + 2] = (byte) (value >>> 8);
        target[at + 3] = (byte) value;
    }

    /** The version file read by the app's update check (its parser takes the text of the version element). */
    static String updateXml(String version) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n  <version>" + escape(version)
                + "</version>\n  <url>" + IMAGE_HOST + "/appdown/app.apk</url>\n  <description>版本 " + escape(version)
                + " 更新说明</description>\n</update>\n";
    }

    /**
     * A small ZIP file standing for the app's download. It holds the app's manifest as built (taken from the
     * resource APK that the test class path names), so that it reads as a package of this app.
     */
    static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        InputStream config = Pages.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties");
        if (config != null) {
            Properties built = new Properties();
            built.load(config);
            config.close();
            try (ZipFile resources = new ZipFile(built.getProperty("android_resource_apk"))) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                resources.getInputStream(resources.getEntry("AndroidManifest.xml")).transferTo(zip);
                zip.closeEntry();
            }
        }
        zip.putNextEntry(new ZipEntry("version.txt"));
        zip.write(version.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    /** A service page (service_app/N.html) from its record: title and steps. */
    static String servicePage(JSONObject page) {
        StringBuilder html = new StringBuilder(head(Store.str(page, "title")));
        html.append("<h3>").append(escape(Store.str(page, "title"))).append("</h3>\n<ol>\n");
        JSONArray steps = page.optJSONArray("steps");
        for (int i = 0; steps != null && i < steps.length(); i++) {
            html.append("<li>").append(escape(steps.optString(i))).append("</li>\n");
        }
        return html.append("</ol>\n</body>\n</html>\n").toString();
    }

    /**
     * The picture-and-text detail of a record (image_detail, image_detail_by): name, title, price,
     * the record's own HTML text (extraHtml, may be "") and its pictures.
     */
    static String detail(String name, String title, String price, String extraHtml, String... images) {
        StringBuilder html = new StringBuilder(head(name));
        html.append("<h3>").append(escape(name)).append("</h3>\n");
        if (!title.isEmpty()) {
            html.append("<p>").append(escape(title)).append("</p>\n");
        }
        if (!price.isEmpty()) {
            html.append("<p>￥").append(escape(price)).append("</p>\n");
        }
        html.append(extraHtml);
        for (String image : images) {
            if (image != null && !image.isEmpty()) {
                html.append("<img src=\"").append(IMAGE_HOST).append(escape(image)).append("\" style=\"width:100%\"/>\n");
            }
        }
        return html.append("</body>\n</html>\n").toString();
    }

    /** The page at "/" of any host (the app only reads the Date header of http://www.baidu.com). */
    static String home() {
        return head("stand-in") + "<p>ok</p>\n</body>\n</html>\n";
    }

    private static String head(String title) {
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\"/>\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>\n<title>" + escape(title)
                + "</title>\n</head>\n<body>\n";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
