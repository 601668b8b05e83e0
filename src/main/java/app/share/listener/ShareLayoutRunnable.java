/*
 * Runs one step on the share screen: it aligns both horizontal scroll views to the end of their
 * vertical content, then hides the right picture and both scroll views.
 */
package app.share.listener;

import android.view.View;

import com.sydelin.hp13.t5y.activity.share.ShareActivity;

public class ShareLayoutRunnable implements Runnable {
    public final ShareActivity activity;

    public ShareLayoutRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Alignment runs first, while the scroll views are still shown; hiding them comes after.
        ShareActivity.alignScrollEnd(activity.horizontalScrollView, activity.clVerticalContentPic);
        ShareActivity.alignScrollEnd(activity.horizontalScrollViewNoPic, activity.clVerticalContent);

        // 将 ivRightPic 设置为不可见
        activity.ivRightPic.setVisibility(View.GONE);
        activity.horizontalScrollViewNoPic.setVisibility(View.GONE);
        activity.horizontalScrollView.setVisibility(View.GONE);
    }
}
