/*
 * Dialog button handler that sets result code 1 on the purchase screen and then finishes it, so
 * the caller receives that code.
 */
package app.vip.listener;

import android.view.View;

import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;

import ui.dialog.layer.ActionDialog;
import ui.dialog.layer.DialogHolder;

public class BuyVipDialogListener implements ActionDialog.OnDialogButtonListener {

    public final BuyVipActivity activity;
    public BuyVipDialogListener(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogHolder holder, View v) {
        activity.setResult(1);
        activity.finish();
    }


}
