/*
 * Helpers that drive the app on Robolectric's main looper. idle runs queued main-thread work.
 * waitFor polls in real time for results that come back from other threads. tap clicks a view past
 * the app's repeat-click guard, and next launches the activity a screen started last and checks
 * its class. Both tap and waitFor idle the looper, so callers see the effects of their actions.
 */
package com.sydelin.hp13.t5y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.sydelin.hp13.t5y.activity.MainActivity;
import com.sydelin.hp13.t5y.base.BaseActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app under Robolectric and waits for the stub server's answers.
 */
public final class TestSupport {

    /**
     * The launcher activity, once its home cards have loaded.
     */
    public static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment's adapter is set only once its cards have loaded.
        waitFor(() -> activity.homeFragment.poetryAdapter != null);
        return activity;
    }

    public static void waitFor(BooleanSupplier condition) {
        // The 10 s deadline is in wall-clock time, because idle() does not move Robolectric's
        // clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs any callback that a background thread has posted by
            // then.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached within 10 s");
            }
            try {
                // The 20 ms sleep gives background threads, such as network requests, real time to
                // progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long millis) {
        // idleFor moves the looper clock forward and runs delayed tasks that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void tap(View view) {
        // Setting lastClickTime 1000 ms in the past lets BaseActivity's repeat-click check pass.
        // performClick is false when the view has no listener, which fails the assertion.
        BaseActivity.lastClickTime = SystemClock.elapsedRealtime() - 1000;
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Launches the activity that was started last, checking its class.
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // An implicit intent has no component, so this line would throw instead of comparing.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
