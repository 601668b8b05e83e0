/*
 * On a successful payment result, refreshes the purchase screen's VIP state; no analytics or font
 * handling happens here, unlike BuyVipPaySuccessListener.
 */
package app.vip.listener;

import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;

public class BuyVipPayListener implements PayListener.GetPayResult {
    public final BuyVipActivity activity;

    public BuyVipPayListener(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        BuyVipActivity.refreshVipState(activity);
    }
}
