/*
 * Keeps a single static reference to the most recently resumed activity and clears it when that
 * same activity is destroyed. The callbacks run only once an instance is registered with the
 * Application.
 */
package app.common.lib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows the activity on top: the last one resumed and not yet destroyed.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static Activity topActivity;

    public static Activity getTopActivity() {
        // Returns null before any activity has resumed and after the tracked one is destroyed.
        return topActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field, so destroying an older activity that sits
        // behind a newer resumed one leaves the newer reference in place.
        if (topActivity == activity) {
            topActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
