/*
 * Shows one toast at a time using the application context from SdkConfig, cancelling any previous
 * toast first. Static fields set the appearance of every later toast: a live custom view replaces
 * the text toast, text colour and background apply only when changed from their sentinel values,
 * and position comes from gravity and the offsets. The class initialiser reads SdkConfig's
 * context, so SdkConfig.init must run before this class is first used.
 */
package app.loading.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * By default toasts sit at the bottom centre, 64 dp up. At density 2.0, yOffset is 128.5 truncated
 * to 128.
 */
public final class ToastUtils {
    /**
     * Holds the toast currently showing, or null; cancelToast clears it so toasts never overlap.
     */
    public static Toast toast = null;

    /**
     * Toast显示位置
     *
     * @see Gravity
     */
    public static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    /**
     * Toast背景颜色，0x12000000表示未设置
     */
    public static int backgroundColor = 0x12000000;

    /**
     * Toast背景资源，-1表示未设置
     */
    public static int backgroundRes = -1;

    /**
     * Toast文字颜色，0x12000000表示未设置
     */
    public static int textColor = 0x12000000;

    /**
     * Toast偏移X
     */
    public static int xOffset = 0;

    /**
     * Toast偏移Y
     */
    public static int yOffset = (int) (SdkConfig.getInstance().getContext().getResources().getDisplayMetrics().density * 64.0F + 0.5);

    /**
     * 自定义Toast视图
     */
    public static WeakReference<View> customViewRef = null;

    /**
     * 主线程Handler
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 取消显示Toast
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * 显示吐司
     */
    public static void showToast(final CharSequence text, final int duration) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(text))
            return;
        // Cancelling first stops toasts from queueing behind one another.
        cancelToast();
        boolean setResult = false;
        // The custom view is held weakly; once it has been collected, the default text toast is
        // used instead.
        if (customViewRef != null) {
            View customView = customViewRef.get();
            if (customView != null) {
                //使用自定义Toast视图
                toast = new Toast(SdkConfig.getInstance().getContext());
                toast.setView(customView);
                toast.setDuration(duration);
                setResult = true;
            }
        }
        if (!setResult) {
            //使用默认Toast
            if (textColor != 0x12000000) {
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                toast = Toast.makeText(SdkConfig.getInstance().getContext(), spannableString, duration);
            } else
                toast = Toast.makeText(SdkConfig.getInstance().getContext(), text, duration);
        }
        // getView is null for text toasts on newer platform versions; there the toast shows
        // without the background.
        View view = toast.getView();
        // A background resource takes precedence over a background colour.
        if (view != null && backgroundRes != -1)
            view.setBackgroundResource(backgroundRes);
        else if (view != null && backgroundColor != 0x12000000)
            view.setBackgroundColor(backgroundColor);
        // All of this runs on the calling thread, which must have a Looper, normally the main
        // thread.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * 长时间显示吐司
     */
    public static void showLong(final CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    /**
     * 短时间显示吐司
     */
    public static void showShort(final CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }
}
