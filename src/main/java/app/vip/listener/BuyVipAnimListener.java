/*
 * Gives the purchase screen's action dialog its show and hide animations, both built by
 * AnimatorUtil for the given view; neither method uses the stored activity.
 */
package app.vip.listener;

import android.animation.Animator;
import android.view.View;

import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;

import anim.util.AnimatorUtil;

import ui.dialog.layer.ActionDialog;

public class BuyVipAnimListener implements ActionDialog.AnimationProvider {
    public final BuyVipActivity activity;
    public BuyVipAnimListener(BuyVipActivity activity) {
        this.activity = activity;
    }
    @Override
    public Animator inAnim(View view) {
        return AnimatorUtil.inAnimator(view);
    }

    @Override
    public Animator outAnim(View view) {
        return AnimatorUtil.outAnimator(view);
    }


}
