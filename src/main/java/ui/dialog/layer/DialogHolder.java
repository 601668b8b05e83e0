/*
 * Shows a dialog by adding a full-screen FrameLayout to the activity's content view and later
 * removing it. setContentView must run before setGravity and getView. show attaches the layer
 * once, runs every binder and plays the in animation; Controller.dismiss plays the out animation
 * and detaches the layer when it ends. The showing flag stops repeated dismisses from animating
 * twice, and lets a show during the exit keep the layer.
 */
package ui.dialog.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog drawn as a dimmed layer over the activity's content view; its content view animates in
 * on show and out on dismiss.
 */
public class DialogHolder {
    public final Controller controller = new Controller();
    public final Activity activity;
    public final FrameLayout layer;
    public View contentView;
    public boolean cancelableOnTouchOutside = true;
    public boolean cancelableOnBackPressed = true;
    public long duration;
    public ActionDialog.AnimationProvider contentAnim;
    public final List<ActionDialog.Binder> binders = new ArrayList<>();
    public boolean showing;

    public DialogHolder(Activity activity) {
        this.activity = activity;
        layer = new FrameLayout(activity);
        // Taps that reach the layer are outside the content, because the content view is clickable
        // and takes its own taps.
        layer.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                controller.dismiss();
            }
        });
        // Focusable in touch mode so that show's requestFocus works and key events, including
        // back, reach this listener.
        layer.setFocusableInTouchMode(true);
        layer.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (cancelableOnBackPressed && event.getAction() == KeyEvent.ACTION_UP) {
                controller.dismiss();
            }
            // Back is consumed on both down and up, even when not cancelable, so it never reaches
            // the activity while the layer has focus.
            return true;
        });
    }

    public void setContentView(int layoutId) {
        // Inflating against the layer without attaching gives FrameLayout layout params, which
        // setGravity casts.
        contentView = LayoutInflater.from(activity).inflate(layoutId, layer, false);
        // A tap on the content itself is not a tap outside.
        contentView.setClickable(true);
        layer.addView(contentView);
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
    }

    public void setCancelableOnBackPressed(boolean cancelable) {
        cancelableOnBackPressed = cancelable;
    }

    public void setBackgroundColor(int color) {
        layer.setBackgroundColor(color);
    }

    public void setGravity(int gravity) {
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setContentAnim(ActionDialog.AnimationProvider contentAnim) {
        this.contentAnim = contentAnim;
    }

    public void setOnClick(int viewId, ActionDialog.OnDialogButtonListener listener) {
        getView(viewId).setOnClickListener(v -> listener.onClick(this, v));
    }

    public void onClickToDismiss(int viewId, ActionDialog.OnDialogButtonListener listener) {
        getView(viewId).setOnClickListener(v -> {
            listener.onClick(this, v);
            controller.dismiss();
        });
    }

    public void bindData(ActionDialog.Binder binder) {
        binders.add(binder);
    }

    public View getView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        // Adding only when detached lets show run again without adding the layer twice.
        if (layer.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layer);
        }
        layer.requestFocus();
        // Binders run on every show in the order they were added, so they refresh the views each
        // time; one added after show waits for the next show.
        for (ActionDialog.Binder binder : binders) {
            binder.bind(this);
        }
        animate(true);
    }

    public void animate(boolean in) {
        if (contentAnim == null) {
            // Without an animation, showing needs nothing more and dismissing detaches at once.
            if (!in) {
                ((ViewGroup) layer.getParent()).removeView(layer);
            }
            return;
        }
        Animator animator = in ? contentAnim.inAnim(contentView) : contentAnim.outAnim(contentView);
        // A zero or negative duration keeps the animator's own duration.
        if (duration > 0) {
            animator.setDuration(duration);
        }
        if (!in) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A show() during the exit animation keeps the layer.
                    if (!showing && layer.getParent() != null) {
                        ((ViewGroup) layer.getParent()).removeView(layer);
                    }
                }
            });
        }
        animator.start();
    }

    public class Controller {

        public void dismiss() {
            if (showing) {
                showing = false;
                animate(false);
            }
        }
    }
}
