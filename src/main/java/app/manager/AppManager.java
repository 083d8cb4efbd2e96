package app.manager;

import android.app.Activity;

import java.util.ArrayList;

/** Closes the app by finishing every activity that ActivityStack holds. */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void exitApp() {
        finishAll();
    }

    public void finishAll() {
        // A copy, since each finished activity leaves the stack through onActivityDestroyed.
        for (Activity activity : new ArrayList<>(ActivityStack.getInstance().activities)) {
            activity.finish();
        }
    }
}
