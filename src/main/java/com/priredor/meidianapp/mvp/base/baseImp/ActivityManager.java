/*
 * Lazy singleton wrapping a Stack of the activities handed to it; the stack is written only
 * through addActivity and removeActivity, and nothing in this class reads it.
 */
package com.priredor.meidianapp.mvp.base.baseImp;

import android.app.Activity;

import java.util.Stack;

/**
 * App-wide stack of the open activities. BaseActivity adds itself in onCreate and removes itself
 * in onDestroy.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry wherever it sits, not only the top; an activity that
        // was never added leaves the stack unchanged.
        activityStack.remove(activity);
    }
}
