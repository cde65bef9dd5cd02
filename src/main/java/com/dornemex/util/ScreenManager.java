/*
 * Keeps one shared stack of activities that callers push onto and pop from, so that
 * popAllActivityExceptOne can finish every screen of the flow except those of one class.
 */
package com.dornemex.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the activities of an ordering flow, so the flow can be closed down to one screen.
 */
public class ScreenManager {

    private static ScreenManager instance;

    private Stack<Activity> activityStack = new Stack<Activity>();

    private ScreenManager() {
    }

    /**
     * The instance is created lazily on the first call; the class lock keeps it to one.
     */
    public static synchronized ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Removes the activity from the stack; it does not finish it. */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes and removes every activity in the stack that is not of the given class. */
    public void popAllActivityExceptOne(Class<?> cls) {
        // Walks from the top of the stack down, so removing entry i never shifts an entry not yet
        // visited.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            // Only the exact class matches; an activity of a subclass of cls is finished too.
            if (!activity.getClass().equals(cls)) {
                activityStack.remove(i);
                activity.finish();
            }
        }
    }
}
