/*
 * The button handler stores the detail activity but leaves onClick empty. Pressing cancel
 * therefore changes no preference and no text on screen.
 */
package app.poetry.detail;

import android.view.View;

import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;

import ui.dialog.layer.ActionDialog;
import ui.dialog.layer.DialogHolder;

/** Cancel keeps the stored font; onClickToDismiss closes the picker. */
public class FontCancelListener implements ActionDialog.OnDialogButtonListener {
    public final PoetryDetailActivity activity;

    public FontCancelListener(PoetryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogHolder dialogHolder, View view) {
    }
}
