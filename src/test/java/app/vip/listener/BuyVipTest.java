/*
 * Buys VIP through the billing stub. PayUtil answers unpaid until setPaidForTest(true) makes pay
 * and restore succeed. The @After resets that flag. press taps a buy or restore button and reports
 * whether the success dialog appeared, confirming it if so. The "isPro" preference is what records
 * a purchase for the rest of the app. The tests reach the VIP screen from the home icon, from the
 * font flow and from a locked share style.
 */
package app.vip.listener;

import static app.share.listener.ShareTest.*;
import static com.sydelin.hp13.t5y.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.sydelin.hp13.t5y.*;
import com.sydelin.hp13.t5y.activity.MainActivity;
import com.sydelin.hp13.t5y.activity.share.ShareActivity;
import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import app.poetry.main.core.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyVipTest {

    @After
    public void unpaid() {
        // The paid flag is static, so without this reset a payment would carry into the next test
        // in the same JVM.
        PayUtil.setPaidForTest(false);
    }

    static boolean pro() {
        return PreferenceHelper.getBoolean("isPro", false);
    }

    // True when the success dialog shows (then confirmed).
    static boolean press(BuyVipActivity vip, int button) {
        tap(vip.findViewById(button));
        View confirm = vip.findViewById(R.id.tv_vip_confirm);
        // When payment fails, no success dialog is inflated and the lookup returns null.
        if (confirm == null) return false;
        tap(confirm);
        // Confirming the dialog finishes the VIP screen with result code 1.
        assertTrue(vip.isFinishing() && shadowOf(vip).getResultCode() == 1);
        return true;
    }

    @Test
    public void buysFromHome() {
        MainActivity main = startApp();
        tap(main.homeFragment.ivHomeVip);
        BuyVipActivity vip = next(main, BuyVipActivity.class);
        // All three must be false: an unpaid press shows no dialog, stores no isPro and leaves the
        // screen open.
        assertFalse(press(vip, R.id.ll_buy) || pro() || vip.isFinishing());
        PayUtil.setPaidForTest(true);
        assertTrue(press(vip, R.id.ll_buy) && pro());
        assertEquals(View.GONE, startApp().homeFragment.ivHomeVip.getVisibility());
    }

    @Test
    public void fontFlowStoresFontAndRestoreWorks() {
        Intent font = new Intent(App.instance, BuyVipActivity.class).putExtra("type", "font").putExtra("fontStyle", 2);
        BuyVipActivity vip = Robolectric.buildActivity(BuyVipActivity.class, font).setup().get();
        assertFalse(press(vip, R.id.tv_recovery_buy) || pro());
        PayUtil.setPaidForTest(true);
        assertTrue(press(vip, R.id.tv_recovery_buy) && pro());
        // A second font-type screen buys directly; with fontStyle 2 the stored font name is 好身体.
        assertTrue(press(Robolectric.buildActivity(BuyVipActivity.class, font).setup().get(), R.id.ll_buy));
        assertEquals("好身体", PreferenceHelper.getString("fontStyle", null));
    }

    @Test
    public void sharePictureStyleUnlocksAfterBuying() {
        shadowOf(App.instance).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ShareActivity> c = share();
        ShareActivity s = c.get();
        View save = s.findViewById(R.id.tv_save_pic);
        choose(s, 4);
        tap(save);
        BuyVipActivity vip = next(s, BuyVipActivity.class);
        PayUtil.setPaidForTest(true);
        assertTrue(press(vip, R.id.ll_buy));
        // Pausing and resuming makes the share screen read the purchase again, so every lock is
        // then gone.
        c.pause().resume();
        assertEquals("111", locks(s));
        tap(save);
        // Called without resetting BaseActivity.lastClickTime, this second click falls inside the
        // repeat-click guard, so only one file is saved.
        save.performClick(); // too soon: dropped
        assertEquals(1, saved().length);
    }
}
