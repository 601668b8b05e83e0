/*
 * Routes taps on the share screen. Back closes it; the three picture slots ask for media
 * permission with slot codes 0, 2 and 1; and save asks for storage permission. If the isPro flag
 * is not set and ads are on, saving is blocked while any picture slot is visible, and the user is
 * sent to the VIP purchase screen tagged with the type share.
 */
package app.share.listener;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.share.ShareActivity;
import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;
import com.sydelin.hp13.t5y.base.BaseActivity;

import common.util.ToastUtil;
import app.poetry.main.core.util.PreferenceHelper;

public class ShareClickListener implements BaseActivity.OnDebouncedClickListener {
    public final ShareActivity activity;

    public ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Returns early on taps that isFastClick reports as too quick, so none of the actions
        // below run twice.
        if (BaseActivity.isFastClick()) return;
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            activity.finish();
        } else if (viewId == R.id.top_pic) {
            ShareActivity.requestMediaPermission(activity, 0);
        } else if (viewId == R.id.top_pic_yuan) {
            ShareActivity.requestMediaPermission(activity, 2);
        } else if (viewId == R.id.right_pic) {
            ShareActivity.requestMediaPermission(activity, 1);
        } else if (viewId == R.id.tv_save_pic) {
            boolean isPro = PreferenceHelper.getBoolean("isPro", false);

            if (!isPro && BFYMethod.isShowAd()) {
                // One visible image view is enough to block the save; the loop does not stop
                // early, but the result is the same.
                ImageView[] checkList = {activity.ivTopPic, activity.ivRightPic, activity.ivTopPicYuan};
                boolean showBlockToast = false;

                for (ImageView iv : checkList) {
                    if ( iv.getVisibility() == View.VISIBLE) {
                        showBlockToast = true;
                    }
                }

                if (showBlockToast) {
                    Intent intent = new Intent(activity, BuyVipActivity.class);
                    intent.putExtra("type", "share");
                    activity.startActivity(intent);
                    ToastUtil.show("需要购买Vip才能开启图文功能哦");
                    return;
                }
            }
            // Reached by pro users, when ads are off, or when no picture slot is visible.
            ShareActivity.requestWriteStoragePermission(activity);
        }
    }
}
