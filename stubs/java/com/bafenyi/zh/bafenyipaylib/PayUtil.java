// Stand-in for the maker's billing SDK: no payment goes through, so the listener is never called,
// unless a test's own call to setPaidForTest(true) makes it answer paid.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.widget.Toast;

public class PayUtil {
    private static boolean paid;

    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public static void pay(Activity activity, String money, PayListener.GetPayResult result) {
        answer(activity, result, "支付未完成");
    }

    // Looks for an earlier purchase of this user.
    public static void restorePurchase(Activity activity, PayListener.GetPayResult result) {
        answer(activity, result, "未找到购买记录");
    }

    private static void answer(Activity activity, PayListener.GetPayResult result, String unpaid) {
        if (paid) {
            result.onSuccess();
        } else {
            Toast.makeText(activity, unpaid, Toast.LENGTH_SHORT).show();
        }
    }
}
