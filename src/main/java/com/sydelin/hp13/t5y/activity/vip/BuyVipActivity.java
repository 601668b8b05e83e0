package com.sydelin.hp13.t5y.activity.vip;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.base.BaseActivity;

import app.poetry.main.core.util.PreferenceHelper;
import app.vip.listener.BuyVipAnimListener;
import app.vip.listener.BuyVipClickListener;
import app.vip.listener.BuyVipDialogListener;
import app.vip.listener.BuyVipPayListener;
import ui.dialog.layer.DialogHolder;

public class BuyVipActivity extends BaseActivity {
    // "home", "font" or "share", for the pay events.
    public String from;
    // The font chosen in the font flow (index into StatisticsUtil.FONT_NAMES), -1 otherwise.
    public int fontStyle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("type");
        fontStyle = getIntent().getIntExtra("fontStyle", -1);
        ((TextView) findViewById(R.id.tv_vip_price)).setText("¥" + BFYConfig.getOtherParamsForKey("money", "16"));
        setClickListeners(new int[]{R.id.iv_back, R.id.ll_buy, R.id.tv_recovery_buy}, new BuyVipClickListener(this));
    }

    // After a payment or a restore: the user is pro, and the success dialog closes the screen.
    public static void refreshVipState(BuyVipActivity activity) {
        PreferenceHelper.putBoolean("isPro", true);
        DialogHolder dialog = new DialogHolder(activity);
        dialog.setContentView(R.layout.dialog_buy_vip_success);
        // Only its confirm closes it, with the result the caller waits for.
        dialog.setCancelableOnTouchOutside(false);
        dialog.setCancelableOnBackPressed(false);
        dialog.setBackgroundColor(activity.getResources().getColor(R.color.color_000000_40));
        dialog.setGravity(Gravity.CENTER);
        dialog.setContentAnim(new BuyVipAnimListener(activity));
        dialog.setOnClick(R.id.tv_vip_confirm, new BuyVipDialogListener(activity));
        dialog.show();
    }

    public static void restorePurchase(BuyVipActivity activity) {
        PayUtil.restorePurchase(activity, new BuyVipPayListener(activity));
    }
}
