/*
 * A single callback that receives the view on which an action happened.
 */
package app.common.lib.util;

import android.view.View;

public interface OnViewActionListener {
    void onViewAction(View view);
}
