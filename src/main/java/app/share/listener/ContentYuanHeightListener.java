/*
 * Makes the share screen's clContentYuan at least as tall as the activity's scrollView. It runs as
 * a view action callback. The passed view is ignored, and both views come from the activity's
 * fields. The layout params are set again after the minimum changes so the view lays out again.
 */
package app.share.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.sydelin.hp13.t5y.activity.share.ShareActivity;

import app.common.lib.util.OnViewActionListener;

public class ContentYuanHeightListener implements OnViewActionListener {
    public final ShareActivity activity;

    public ContentYuanHeightListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAction(View scrollView) {
        // 1. 获取 clContentYuan 的 LayoutParams
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.clContentYuan.getLayoutParams();

        // 2. 设置 clContentYuan 的最小高度为 scrollView 的高度
        activity.clContentYuan.setMinHeight(activity.scrollView.getHeight());


        // 3. 重新设置 LayoutParams
        activity.clContentYuan.setLayoutParams(layoutParams);
    }
}
