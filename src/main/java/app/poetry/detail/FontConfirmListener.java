/*
 * Reads which radio button is checked in the font picker and dismisses the dialog. It then either
 * sends a paid choice to the VIP purchase screen, or saves the font name and restyles the text of
 * the first fragment.
 */
package app.poetry.detail;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;
import com.sydelin.hp13.t5y.fragment.tab.detail.DetailTextFragment;

import app.poetry.main.core.util.PreferenceHelper;
import common.helper.StatisticsUtil;
import ui.dialog.layer.ActionDialog;
import ui.dialog.layer.DialogHolder;

/**
 * Stores and shows the chosen font. Fonts 1..5 are VIP fonts: a non-pro user (with ads on) is sent
 * to Buy VIP, which stores the font after the purchase.
 */
public class FontConfirmListener implements ActionDialog.OnDialogButtonListener {
    public final PoetryDetailActivity activity;

    public FontConfirmListener(PoetryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogHolder dialogHolder, View view) {
        RadioGroup group = (RadioGroup) dialogHolder.getView(R.id.rg_font);
        // The position of the checked child, not its id, picks the font. For example, the third
        // button gives index 2, and index 0 is the first button, which is always free.
        int index = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        dialogHolder.controller.dismiss();
        // The paywall applies only when all three conditions hold: a font past index 0, isPro
        // false and ads shown. The chosen index travels in the intent as fontStyle.
        if (index > 0 && !PreferenceHelper.getBoolean("isPro", false) && BFYMethod.isShowAd()) {
            Intent intent = new Intent(activity, BuyVipActivity.class);
            intent.putExtra("type", "font");
            intent.putExtra("fontStyle", index);
            activity.startActivity(intent);
            return;
        }
        // The name saved under fontStyle must equal the button label, because FontDialogBinder
        // matches the stored name against label text when it checks a button again.
        String font = StatisticsUtil.FONT_NAMES[index];
        PreferenceHelper.putString("fontStyle", font);
        activity.tvFontStyleName.setText(font);
        // The code expects the first entry of the activity's fragments to be the
        // DetailTextFragment whose title, author and content take the new style.
        DetailTextFragment text = (DetailTextFragment) activity.fragments.get(0);
        StatisticsUtil.applyTextStyle(activity, text.tvTitle, text.tvAuthor, text.tvContent);
    }
}
