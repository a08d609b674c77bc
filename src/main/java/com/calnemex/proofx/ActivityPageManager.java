package com.calnemex.proofx;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in the order they were created; the last one is the current page.
 */
public class ActivityPageManager {

    private static final ActivityPageManager INSTANCE = new ActivityPageManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityPageManager() {
    }

    public static ActivityPageManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes the current (most recently added) activity.
     */
    public void finishActivity() {
        if (activities.isEmpty()) {
            return;
        }
        Activity activity = activities.remove(activities.size() - 1);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
