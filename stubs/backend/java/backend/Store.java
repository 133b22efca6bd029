package backend;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's backend database: the in-memory store, seeded from one JSON data file
 * (tables of records keyed by name, every value a string) and changed by the write actions.
 */
final class Store {

    /** Tables (JSON arrays of records) in the data file. */
    private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();

    /** Single records of the data file (web_notice, coin_config). */
    private final Map<String, JSONObject> singles = new HashMap<String, JSONObject>();

    /** SMS codes made by send_code, by phone. */
    final Map<String, String> smsCodes = new HashMap<String, String>();

    /** Uploaded files by path. */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    /** The version that /appdown/update.xml serves. */
    String version = "1.1";

    private int uploadCount;

    Store(String dataPath) throws IOException, JSONException {
        String text = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        JSONObject data = new JSONObject(text);
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = data.get(key);
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (int i = 0; i < array.length(); i++) {
                    rows.add(array.getJSONObject(i));
                }
                tables.put(key, rows);
            } else if (value instanceof JSONObject) {
                singles.put(key, (JSONObject) value);
            }
        }
    }

    List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JSONObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    JSONObject single(String name) {
        JSONObject record = singles.get(name);
        return record == null ? new JSONObject() : record;
    }

    /** The first record of the table whose key has the value, or null. */
    JSONObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject row : table(table)) {
            if (value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** The records of the table whose key has the value, in table order. */
    List<JSONObject> where(String table, String key, String value) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : table(table)) {
            if (value != null && value.equals(str(row, key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One more than the highest numeric value of the key in the table. */
    String nextId(String table, String key) {
        long max = 0;
        for (JSONObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, key)));
            } catch (NumberFormatException e) {
                // ids that are not numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Keeps an uploaded file under a new path in the folder and returns the path. */
    String keepUpload(String folder, String fileName, byte[] data) {
        String ext = "jpg";
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            String e = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
            if (e.matches("[a-z0-9]{1,5}")) {
                ext = e;
            }
        }
        uploadCount++;
        String path = "/uploads/" + folder + "/" + new Date().getTime() + uploadCount + "." + ext;
        uploads.put(path, data);
        return path;
    }

    /** The value of the key as text; "" when absent. */
    static String str(JSONObject record, String key) {
        Object value = record.opt(key);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    static BigDecimal dec(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static int count(String text, int fallback) {
        try {
            return new BigDecimal(text.trim()).intValue();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Now in Unix seconds, read through Date (Robolectric redirects direct System.currentTimeMillis calls). */
    static long nowSeconds() {
        return new Date().getTime() / 1000;
    }

    static String nowText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
