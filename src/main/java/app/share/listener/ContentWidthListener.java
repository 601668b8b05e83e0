/*
 * Widens the share screen's clVerticalContent so it is at least as wide as
 * horizontalScrollViewNoPic. It runs as a view action callback. The view argument is ignored; both
 * views come from the activity's fields. Setting the same layout params again asks the view to lay
 * out again with the new minimum.
 */
package app.share.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.sydelin.hp13.t5y.activity.share.ShareActivity;

import app.common.lib.util.OnViewActionListener;

public class ContentWidthListener implements OnViewActionListener {
    public final ShareActivity activity;

    public ContentWidthListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAction(View scrollView) {
        // 1. 获取 clVerticalContent 的 LayoutParams
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.clVerticalContent.getLayoutParams();

        // 2. 设置 clVerticalContent 的最小宽度为 horizontalScrollViewNoPic 的宽度
        activity.clVerticalContent.setMinWidth(activity.horizontalScrollViewNoPic.getWidth());

        // 3. 重新设置 LayoutParams
        activity.clVerticalContent.setLayoutParams(layoutParams);
    }

}
