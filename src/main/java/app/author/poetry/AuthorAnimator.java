/*
 * Supplies the enter and exit animators for a dialog on the author poetry screen by handing the
 * dialog's view to AnimatorUtil for both directions.
 */
package app.author.poetry;

import android.animation.Animator;
import android.view.View;

import com.sydelin.hp13.t5y.activity.detail.AuthorAllPoetryActivity;

import anim.util.AnimatorUtil;

import ui.dialog.layer.ActionDialog;

public class AuthorAnimator implements ActionDialog.AnimationProvider {
    public final AuthorAllPoetryActivity activity;

    public AuthorAnimator(AuthorAllPoetryActivity activity) {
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
