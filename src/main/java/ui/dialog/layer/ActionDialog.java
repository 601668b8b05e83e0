package ui.dialog.layer;

import android.animation.Animator;
import android.view.View;

/**
 * The parts a DialogHolder is given: a binder for its views, content animations and button
 * listeners.
 */
public class ActionDialog {

    public interface Binder {
        void bind(DialogHolder dialogHolder);
    }

    public interface AnimationProvider {
        Animator inAnim(View view);

        Animator outAnim(View view);
    }

    public interface OnDialogButtonListener {
        void onClick(DialogHolder dialog, View view);
    }
}
