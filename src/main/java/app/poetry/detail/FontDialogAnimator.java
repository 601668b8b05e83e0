package app.poetry.detail;

import android.animation.Animator;
import android.view.View;

import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;

import anim.util.AnimatorUtil;
import ui.dialog.layer.ActionDialog;

public class FontDialogAnimator implements ActionDialog.AnimationProvider {
    public final PoetryDetailActivity activity;

    public FontDialogAnimator(PoetryDetailActivity activity) {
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
