/*
 * Runs a callback once the view has been laid out and its size is known; the global-layout
 * listener removes itself before calling, so later layouts don't repeat it.
 */
package common.util;

import android.view.View;
import android.view.ViewTreeObserver;

import app.common.lib.util.OnViewActionListener;

public class ScrollListenerUtil {

    /**
     * Tells the listener once, after the view's first layout.
     */
    public static void register(View view, OnViewActionListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onViewAction(view);
            }
        });
    }
}
