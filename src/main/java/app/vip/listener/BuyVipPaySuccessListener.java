/*
 * After a successful purchase, logs the paid event for where the purchase screen was opened from
 * and refreshes VIP state. It then stores the display name of the font chosen by fontStyle.
 */
package app.vip.listener;

import app.poetry.main.core.util.PreferenceHelper;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;

import common.helper.StatisticsUtil;

public  class BuyVipPaySuccessListener implements PayListener.GetPayResult {
    public final BuyVipActivity activity;

    public BuyVipPaySuccessListener(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        String eventId = "";
        // The same four from values as BuyVipClickListener, each with its own success event; any
        // other value logs nothing.
        switch (activity.from) {
            case "home":
                eventId = "020_1.0.0_paid12";
                break;
            case "setting":
                eventId = "003_1.0.0_paid3";
                break;
            case "font":
                eventId = "014_1.0.0_paid6";
                break;
            case "share":
                eventId = "017_1.0.0_paid9";
                break;
        }
        if (!eventId.isEmpty()) {
            StatisticsUtil.onEvent(activity, eventId);
        }

        BuyVipActivity.refreshVipState(activity);

        String fontName;
        // Styles 1 to 5 map to named fonts, and -1 or 0 map to the default; any other value
        // returns without writing, leaving the stored font unchanged.
        switch (activity.fontStyle) {
            case 1:
                fontName = "标题体";
                break;
            case 2:
                fontName = "好身体";
                break;
            case 3:
                fontName = "快乐体";
                break;
            case 4:
                fontName = "文艺体";
                break;
            case 5:
                fontName = "竹石体";
                break;
            case -1:
            case 0:
                fontName = "默认体";
                break;
            default:
                return;
        }

        // The font is saved under fontStyle as its name, not its number; for example, fontStyle 3
        // saves 快乐体.
        PreferenceHelper.putString("fontStyle", fontName);
    }
}
