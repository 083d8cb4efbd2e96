package lib.window;

import android.app.Activity;
import android.view.WindowManager;

/** Window helpers for the splash screen. */
public class WindowUtils {

    /** Hides the status bar, so the window fills the whole screen. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
