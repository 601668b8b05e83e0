/*
 * Handles taps on the VIP purchase screen: back closes it, restore calls the activity's restore
 * routine, and buy starts payment. Before paying, buy logs an event chosen by where the screen was
 * opened from, and a successful payment is handled by BuyVipPaySuccessListener.
 */
package app.vip.listener;

import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;
import com.sydelin.hp13.t5y.base.BaseActivity;

import common.helper.StatisticsUtil;

public class BuyVipClickListener implements BaseActivity.OnDebouncedClickListener {

    public final BuyVipActivity activity;

    public BuyVipClickListener(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BaseActivity.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            activity.finish();
        } else if (id == R.id.ll_buy) {
            String eventId = "";
            // Any other from value leaves eventId empty, so nothing is logged; from must not be
            // null, because a switch on a null String throws.
            switch (activity.from) {
                case "home":
                    eventId = "019_1.0.0_paid11";
                    break;
                case "setting":
                    eventId = "002_1.0.0_paid2";
                    break;
                case "font":
                    eventId = "013_1.0.0_paid5";
                    break;
                case "share":
                    eventId = "016_1.0.0_paid8";
                    break;
            }
            if (!eventId.isEmpty()) {
                StatisticsUtil.onEvent(activity, eventId);
            }

            // The price is read from the config key money, with "16" passed as the default value.
            PayUtil.pay(activity, BFYConfig.getOtherParamsForKey("money", "16"),
                    new BuyVipPaySuccessListener(activity));
        } else if (id == R.id.tv_recovery_buy) {
            BuyVipActivity.restorePurchase(activity);
        }
    }

}
