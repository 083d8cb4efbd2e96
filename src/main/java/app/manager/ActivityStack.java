/*
 * One shared list that AppManager copies and finishes; it is package-private, so only this package
 * reads it directly.
 */
package app.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's live activities, fed from the application's lifecycle callbacks. */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Duplicates are not filtered, and removeActivity drops only one occurrence per call.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
