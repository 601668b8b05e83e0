/*
 * Builds the enter and exit animations of a view. Each is a set that fades alpha and scales both
 * axes together, between 80% and full size.
 */
package anim.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Enter and exit animators for a dialog's content view.
 */
public class AnimatorUtil {

    public static Animator inAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        // The set gets no duration and is not started here, so the caller must start it.
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f), ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f));
        return set;
    }

    public static Animator outAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        // Mirrors inAnimator: it starts at alpha 1 and scale 1 and ends at alpha 0 and scale 0.8,
        // so the two sets reverse each other.
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f), ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f), ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f));
        return set;
    }
}
