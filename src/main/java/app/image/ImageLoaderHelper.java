/*
 * Loads images from URLs into ImageViews. load first checks a shared in-memory LRU cache. On a
 * miss, a pool of three threads gets the bitmap from a disk-cache file or by download, then posts
 * it to the main thread. Each ImageView's latest requested URL is recorded, so a late result for
 * an earlier request is dropped once a list row has been rebound. init must run first for the disk
 * cache to be used. Without it, each download goes to a temp file that is deleted after decoding.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载: 后台线程下载, 内存缓存 + 磁盘缓存, 在UI线程显示.
 */
public class ImageLoaderHelper {

    public enum QueueMode {
        FIFO, LIFO
    }

    private static final int THREAD_COUNT = 3;

    private static ImageLoaderHelper instance;

    private static File diskCacheDir;

    /**
     * Capped at one eighth of the heap limit and measured in bytes by sizeOf. A 100x100 ARGB_8888
     * bitmap counts 400 bytes per row times 100 rows, or 40000.
     */
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    };

    /**
     * 每个ImageView最后一次请求的地址; 列表复用View时只显示最后请求的图片.
     */
    private static final Map<ImageView, String> pendingUrls = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());

    /**
     * Created on first use by getExecutor and shared by all loads.
     */
    private static ExecutorService executor;

    private static Handler uiHandler;

    private ImageLoaderHelper() {
    }

    /**
     * 取实例(线程数与队列方式由共用的加载线程池决定).
     */
    public static ImageLoaderHelper getInstance(int threadCount, QueueMode mode) {
        // Both arguments are unused. All loader state is static, so the instance carries nothing
        // of its own.
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    /**
     * 设置磁盘缓存目录.
     */
    public static void init(Context context, String cacheDir) {
        File dir = new File(cacheDir);
        // The directory is kept only if it exists or can be created. Otherwise diskCacheDir keeps
        // its previous value.
        if (dir.isDirectory() || dir.mkdirs()) {
            diskCacheDir = dir;
        }
    }

    public static void displayImage(String url, ImageView imageView) {
        load(url, imageView, 0, 0, 0);
    }

    /**
     * @param loadingRes 加载中显示的图片, 0为不显示.
     * @param errorRes   加载失败显示的图片, 0为不显示.
     */
    public static void displayImage(String url, ImageView imageView, int loadingRes, int errorRes) {
        load(url, imageView, 0, loadingRes, errorRes);
    }

    /**
     * @param width 解码的目标宽度(像素).
     */
    public static void displayImage(String url, ImageView imageView, int width, int loadingRes, int errorRes) {
        load(url, imageView, width, loadingRes, errorRes);
    }

    public static void displayImage(String url, ImageView imageView, Context context, int loadingRes, int errorRes) {
        load(url, imageView, 0, loadingRes, errorRes);
    }

    /**
     * fromCache, context and type are not read, so this acts like the two-argument displayImage.
     */
    public static void displayImage(String url, ImageView imageView, boolean fromCache, Context context, String type) {
        load(url, imageView, 0, 0, 0);
    }

    private static void load(final String url, final ImageView imageView, final int width, int loadingRes,
            final int errorRes) {
        if (imageView == null) {
            return;
        }
        // Recorded before any early return, so even a cache hit overrides an older pending request
        // for the same view.
        pendingUrls.put(imageView, url);
        Bitmap cached = url == null ? null : memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingRes != 0) {
            imageView.setImageResource(loadingRes);
        }
        // A null URL cannot be fetched, so only the error image, if any, is shown.
        if (url == null) {
            if (errorRes != 0) {
                imageView.setImageResource(errorRes);
            }
            return;
        }
        // Disk and network work and decoding run on the pool. Only the view update is posted back.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url, width);
                if (bitmap != null) {
                    // A failed load is not cached, so a later call for the same URL tries again.
                    memoryCache.put(url, bitmap);
                }
                getUiHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result if the view has been asked for another URL since this
                        // load started.
                        if (!url.equals(pendingUrls.get(imageView))) {
                            return;
                        }
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else if (errorRes != 0) {
                            imageView.setImageResource(errorRes);
                        }
                    }
                });
            }
        });
    }

    /**
     * 从磁盘缓存取图片, 没有时下载; 失败返回null.
     */
    private static Bitmap fetch(String url, int width) {
        try {
            // With no disk cache directory, the download goes to a temp file that is removed in
            // finally, even if decoding fails.
            if (diskCacheDir == null) {
                File temp = File.createTempFile("img", null);
                try {
                    return download(url, temp) ? decode(temp, width) : null;
                } finally {
                    temp.delete();
                }
            }
            // The file is named by the MD5 of the URL. An existing file is decoded with no network
            // request, so a cached image is not downloaded again.
            File file = new File(diskCacheDir, cacheName(url));
            if (!file.isFile() && !download(url, file)) {
                return null;
            }
            return decode(file, width);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean download(String url, File file) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            if (HttpURLConnection.HTTP_OK != conn.getResponseCode()) {
                return false;
            }
            // Writes to a .part file and renames it only after the whole body is read, so an
            // interrupted download leaves nothing the isFile check would accept.
            File part = new File(file.getPath() + ".part");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] b = new byte[4096];
                int len;
                while ((len = in.read(b)) != -1) {
                    out.write(b, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            return part.renameTo(file);
        } finally {
            conn.disconnect();
        }
    }

    private static Bitmap decode(File file, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int sample = 1;
            // Picks the largest power-of-two sample that keeps the width at or above the target.
            // With outWidth 1000 and width 300, sample 2 passes (500) and 4 would fail (250), so
            // the image decodes at 500 px wide.
            while (options.outWidth / (sample * 2) >= width) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        // A width of 0 skips the bounds pass and decodes at full size.
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private static String cacheName(String url) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
        StringBuilder name = new StringBuilder();
        for (byte b : digest) {
            // OR with 0x100 forces three hex digits, so substring(1) keeps two with the leading
            // zero: byte 0x0a gives "10a", then "0a". The name is 32 characters.
            name.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
        }
        return name.toString();
    }

    /**
     * Synchronized, so concurrent first calls create a single pool.
     */
    private static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(THREAD_COUNT);
        }
        return executor;
    }

    private static synchronized Handler getUiHandler() {
        if (uiHandler == null) {
            // Bound to the main looper, so posted runnables touch views on the UI thread.
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }
}
