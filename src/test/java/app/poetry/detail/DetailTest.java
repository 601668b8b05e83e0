/*
 * Robolectric tests for the poem detail screen. Helpers open the activity with a poem id, wait for
 * the detail to load, read tab texts through each fragment's view, sample the tab-line animation,
 * look up collections in Realm, and replay touches with rising event times. The tests cover tab
 * switching, collecting, text selection, and the brightness and font settings.
 */
package app.poetry.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Process;
import android.provider.Settings;
import android.text.Layout;
import android.view.*;
import android.view.animation.*;
import android.widget.*;

import com.sydelin.hp13.t5y.*;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.activity.share.ShareActivity;
import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;
import com.sydelin.hp13.t5y.bean.CollectionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.util.ArrayList;

import app.poetry.main.core.util.PreferenceHelper;
import io.realm.Realm;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures
public class DetailTest {
    static PoetryDetailActivity open(String id) {
        // setup runs create, start and resume, so the activity is visible before the test acts.
        Intent i = new Intent().putExtra("id", id);
        return Robolectric.buildActivity(PoetryDetailActivity.class, i).setup().get();
    }

    static PoetryDetailActivity load(String id) {
        PoetryDetailActivity a = open(id);
        TestSupport.waitFor(() -> a.poetryDetailBean != null);
        TestSupport.idle(300);
        return a;
    }

    static String text(PoetryDetailActivity a, int tab, int id) { // tabs share a layout
        // All tabs share view ids, so the lookup must go through the fragment's own view.
        return ((TextView) a.fragments.get(tab).requireView().findViewById(id)).getText().toString();
    }

    static String line(Animation an) { // x at 0 and 1000 ms
        String x = "";
        Transformation t = new Transformation();
        float[] m = new float[9];
        an.initialize(0, 0, 0, 0);
        an.setStartTime(0);
        for (int time = 0; time < 2000; time += 1000) {
            an.getTransformation(time, t);
            t.getMatrix().getValues(m);
            // m[2] is the matrix's x translation; a move from 0 to 120 reads "0 120 ".
            x += (int) m[2] + " ";
        }
        return x;
    }

    static CollectionBean stored(String id) {
        RealmResults<CollectionBean> found = Realm.getDefaultInstance().where(CollectionBean.class).equalTo("id", id).findAll();
        // Null when nothing with that id is stored.
        return found.size() > 0 ? found.get(0) : null;
    }

    static int icon(PoetryDetailActivity a) {
        return shadowOf(a.ivCollection.getDrawable()).getCreatedFromResId();
    }

    static long time;
    static void touch(View v, int action, float x, float y) {
        // Each event comes 10 ms after the previous one, across all tests, so gestures have rising
        // times and a speed that can be measured.
        v.dispatchTouchEvent(MotionEvent.obtain(0, time += 10, action, x, y, 0));
    }

    static void drag(View v, float x0, float x1, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y);
        // Four moves end exactly at x1; from 20 to 220 they go 70, 120, 170, 220.
        for (int i = 1; i < 5; i++) touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y);
        touch(v, MotionEvent.ACTION_UP, x1, y);
    }

    @Test
    public void tabsFilledAndLineFollowsTapsAndSwipes() {
        PoetryDetailActivity a = load("1");
        int c = R.id.tv_content;
        assertEquals("静夜思〔唐〕李白", text(a, 0, R.id.tv_title) + text(a, 0, R.id.tv_author));
        assertTrue(text(a, 0, c).startsWith("床前明月光，疑是地上霜。\n举头"));
        assertTrue(text(a, 1, c).contains("疑：好像。") && text(a, 2, c).startsWith("明亮的月光"));
        assertTrue(text(a, 3, c).contains("这首诗写客中望月思乡"));

        TestSupport.tap(a.findViewById(R.id.ll_appreciation));
        // Tapping the appreciation tab selects index 3 and slides the line from 0 to that tab's
        // offset.
        assertEquals(3, a.currentIndex);
        assertEquals("0 " + a.appreciationOffset + " ", line(a.lineAnimation));
        // A 200-pixel drag to the right pages back to index 2, and the line runs from the
        // appreciation offset to the translation offset.
        drag(a.viewPager, 20, 220, 50); // back one page
        TestSupport.idle(500);
        assertEquals(2, a.currentIndex);
        assertEquals(a.appreciationOffset + " " + a.translationOffset + " ", line(a.lineAnimation));

        a = load("4");
        // Poem 4 has no notes, translation or appreciation, so each tab shows its placeholder.
        assertEquals("暂无注释暂无译文暂无赏析", text(a, 1, c) + text(a, 2, c) + text(a, 3, c));
    }

    @Test
    public void collectRefusedUntilLoadedThenCollectShareUncollect() {
        // Collecting before the detail has loaded stores nothing.
        PoetryDetailActivity a = open("999"); // never loads
        TestSupport.tap(a.ivCollection);
        assertNull(stored("999"));

        a = load("1");
        TestSupport.tap(a.ivCollection);
        assertEquals(R.mipmap.ic_collected, icon(a));
        assertEquals("静夜思", stored("1").getPoetryName());
        // A fresh activity reads the collected state back from storage.
        assertTrue(open("1").isCollected);
        TestSupport.tap(a.findViewById(R.id.iv_detail_share));
        assertEquals("静夜思", TestSupport.next(a, ShareActivity.class).poetryDetail.getTitle());
        TestSupport.tap(a.ivCollection);
        assertEquals(R.mipmap.ic_detail_like, icon(a));
        assertNull(stored("1"));
        assertFalse(open("1").isCollected);
    }

    static void longPress(PoetryDetailActivity a, int offset) {
        TextView tv = a.findViewById(R.id.tv_content);
        Layout l = tv.getLayout();
        // A down at the pressed character, 1 px inside it, tells the view where the long press is;
        // total padding converts layout coordinates to view coordinates.
        touch(tv, MotionEvent.ACTION_DOWN, tv.getTotalPaddingLeft() + l.getPrimaryHorizontal(offset) + 1,
                tv.getTotalPaddingTop() + l.getLineTop(l.getLineForOffset(offset)) + 1);
        tv.performLongClick();
    }

    static void menu(String label) {
        ArrayList<View> found = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        }
        TestSupport.tap(found.get(found.size() - 1)); // the menu's window is the last one; the heart shows 收藏 too
    }

    @Test
    public void selectionCopiesAndCollects() {
        PoetryDetailActivity a = load("1");
        // Offset 2 lies in the first clause, and the clip must hold that whole clause, not a
        // single character.
        longPress(a, 2);
        menu("复制");
        assertEquals("床前明月光", a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        longPress(a, 8);
        menu("收藏");
        // Collecting a selection stores the selected clause as the collection's content and fills
        // the heart.
        assertEquals("疑是地上霜", stored("1").getContent());
        assertEquals(R.mipmap.ic_collected, icon(a));
    }

    static void slide(PoetryDetailActivity a, int mode) {
        // The app-op mode decides whether writing system settings is allowed when the slider
        // moves.
        shadowOf(a.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), mode);
        drag(a.seekBar, 100, 150, 5);
    }

    static void pickFont(PoetryDetailActivity a, int index) {
        TestSupport.tap(a.findViewById(R.id.ll_select_font));
        ((RadioGroup) a.fontDialog.getView(R.id.rg_font)).getChildAt(index).performClick();
        TestSupport.tap(a.fontDialog.getView(R.id.define));
        assertFalse(a.fontDialog.isShowing());
    }

    @Test
    public void brightnessAndFontSettings() throws Exception {
        PoetryDetailActivity a = load("1");
        TestSupport.tap(a.findViewById(R.id.iv_detail_more));
        TestSupport.idle(100);
        slide(a, AppOpsManager.MODE_ERRORED);
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        // Action and request code are compared as one string: a refused permission opens the
        // write-settings screen with code 1002.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS + 1002, ask.intent.getAction() + ask.requestCode);
        slide(a, AppOpsManager.MODE_ALLOWED);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Once allowed, no screen opens and the saved brightness is the slider percentage scaled
        // to 255.
        assertEquals(255 * a.seekBar.getProgress() / 100, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        TextView content = a.findViewById(R.id.tv_content);
        pickFont(a, 2);
        BuyVipActivity vip = TestSupport.next(a, BuyVipActivity.class);
        // A paid font without pro status opens the purchase screen and saves nothing.
        assertEquals("font2", vip.from + vip.fontStyle);
        assertEquals("", PreferenceHelper.getString("fontStyle", ""));
        PreferenceHelper.putBoolean("isPro", true);
        pickFont(a, 5);
        assertEquals("竹石体竹石体", PreferenceHelper.getString("fontStyle", "") + a.tvFontStyleName.getText());
        assertNotEquals(Typeface.DEFAULT, content.getTypeface());
        PreferenceHelper.putBoolean("isPro", false);
        // The default font can be chosen without pro status and restores the default typeface.
        pickFont(a, 0);
        assertEquals("默认体默认体", PreferenceHelper.getString("fontStyle", "") + a.tvFontStyleName.getText());
        assertEquals(Typeface.DEFAULT, content.getTypeface());
    }
}
