/*
 * Stretches the share screen's cl_content so it is at least as tall as the activity's scrollView.
 * It runs as a view action callback. The view passed in is ignored; both views are read from the
 * activity's public fields, which must already be set when this runs.
 */
package app.share.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.sydelin.hp13.t5y.activity.share.ShareActivity;

import app.common.lib.util.OnViewActionListener;

public class ContentHeightListener implements OnViewActionListener {
    public final ShareActivity activity;

    public ContentHeightListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAction(View scrollView) {
        // 1. 获取 cl_content 的 LayoutParams
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.cl_content.getLayoutParams();

        // 2. 设置 cl_content 的最小高度为 scrollView 的高度
        activity.cl_content.setMinHeight(activity.scrollView.getHeight());


        // 3. 重新设置 LayoutParams
        activity.cl_content.setLayoutParams(layoutParams);
    }

}
