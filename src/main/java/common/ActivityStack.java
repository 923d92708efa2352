package common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The living activities in the order they were created; the App's activity callbacks keep it.
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * Oldest first; push on creation and remove on destruction keep it in step.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The oldest living activity, under which the others are stacked (the main screen once the
     * launcher has closed).
     */
    public Activity oldestActivity() {
        return getActivityAt(0);
    }

    public Activity getActivityAt(int index) {
        // An index past the end gives null, e.g. index 0 on an empty stack; a negative index
        // throws.
        return index < activities.size() ? activities.get(index) : null;
    }
}
