/*
 * Becomes the process-wide default uncaught-exception handler. It logs each crash with the thread
 * name and package, then passes it to the handler that was installed before.
 */
package app.init;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理: 记录日志后交给原来的处理器.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static CrashHandler instance;

    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 注册为默认的未捕获异常处理器(只注册一次).
     */
    public void init(Context ctx) {
        // A set context marks init as done, so a repeat call cannot install this handler as its
        // own previous handler.
        if (context != null) {
            return;
        }
        // The application context is kept where one exists, so the static singleton holds no
        // activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "未捕获的异常, 线程: " + thread.getName() + ", 应用: " + context.getPackageName(), ex);
        // With no previous handler, the crash is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
