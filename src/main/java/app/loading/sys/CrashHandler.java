/*
 * Handles uncaught exceptions by turning the throwable and its stack frames into one text report,
 * logging it through AppLog.d, then killing the current process.
 */
package app.loading.sys;

import android.os.Process;

import app.loading.util.AppLog;

/**
 * description: 崩溃日志描述输出
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        // The report starts with the exception's toString, followed by one stack frame per line.
        StringBuilder report = new StringBuilder(e.toString());
        if (stackTrace != null && stackTrace.length > 0) {
            for (StackTraceElement traceElement : stackTrace) {
                report.append("\n");
                report.append(traceElement.toString());
            }
        }
        AppLog.d("OwnUncaughtExceptionHandler", report.toString());
        //退出APP
        Process.killProcess(Process.myPid());
    }
}
