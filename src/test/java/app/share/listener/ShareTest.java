/*
 * Drives the share screen the way a user reaches it and checks what it shows and saves. share()
 * opens poem 1's detail page, follows its share button and builds ShareActivity from the intent
 * that page started. The tests then use choose, locks, pick and saved to switch card styles, read
 * the lock icons, feed in a picture and list saved files. BuyVipTest imports these same static
 * helpers. A save is judged by the files that appear in the vgmap folder of external storage.
 */
package app.share.listener;

import static android.Manifest.permission.*;
import static com.sydelin.hp13.t5y.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.*;
import com.sydelin.hp13.t5y.*;
import com.sydelin.hp13.t5y.activity.share.ShareActivity;
import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.yalantis.ucrop.UCropActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    // From a poem's detail, as the app gets there.
    public static ActivityController<ShareActivity> share() {
        PoetryDetailActivity detail = Robolectric.buildActivity(PoetryDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        // Waits for the detail request to fill poetryDetailBean before the share button is tapped.
        waitFor(() -> detail.poetryDetailBean != null);
        tap(detail.findViewById(R.id.iv_detail_share));
        shadowOf(detail).getNextStartedActivityForResult();
        // Building from the detail page's own intent means ShareActivity gets the extras the app
        // really sends.
        ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        // Advances the main looper clock 200 ms so posts delayed by setup have run before the
        // screen is used.
        idle(200);
        return c;
    }

    public static void choose(ShareActivity s, int style) {
        // Rows are adapter positions 0 to 4; a row that is not laid out gives a null holder, and
        // the tap then throws.
        tap(s.rvChangeShare.findViewHolderForAdapterPosition(style).itemView);
    }

    // 1: gone
    public static String locks(ShareActivity s) {
        // getVisibility() / 8 is 1 for GONE (8) and 0 for VISIBLE (0) or INVISIBLE (4). The digits
        // follow shuban, hengban, yuanban, so "011" means only the shuban lock is not gone.
        return "" + s.shubanLock.getVisibility() / 8 + s.hengbanLock.getVisibility() / 8 + s.yuanbanLock.getVisibility() / 8;
    }

    public static File[] saved() {
        // listFiles gives null when the folder is missing, and its order is not fixed, so callers
        // rely on there being a single file.
        return new File(Environment.getExternalStorageDirectory(), "vgmap").listFiles();
    }

    // The picked picture (black) shows in the view, cropped first except in the round layout.
    static void pick(ShareActivity s, ImageView view) throws Exception {
        // A new, unpainted ARGB bitmap saved as JPEG loses its alpha, so its pixels read back
        // black, which the centre-pixel check below depends on.
        File jpeg = new File(s.getFilesDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        tap(view);
        // A result code of -1 is RESULT_OK: it answers the picker that the tap started with the
        // JPEG's file URI.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(jpeg)));
        if (view != s.ivTopPicYuan) {
            // The crop activity is actually launched, and its own result code and data go back to
            // the share screen as the crop returns them.
            UCropActivity crop = next(s, UCropActivity.class);
            shadowOf(s).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        }
        // After the picture is taken, nothing further must have been started, such as a second
        // crop.
        assertNull(shadowOf(s).getNextStartedActivity());
        waitFor(() -> view.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(Color.BLACK, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    static Bitmap cropped(String name) throws IOException {
        try (InputStream in = new FileInputStream(new File(Environment.getExternalStorageDirectory(), name))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void sharesThePoemInEveryStyle() throws Exception {
        shadowOf(App.instance).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ShareActivity s = share().get();
        TextView[] titles = {s.tvTitle, s.verticalTitleNoPic, s.tvTitle, s.verticalTitle, s.tvTitleYuan};
        String[] lockRows = {"111", "111", "011", "101", "110"};
        for (int style = 4; style >= 0; style--) {
            choose(s, style);
            assertTrue(titles[style].isShown() && "静夜思".contentEquals(titles[style].getText()));
            assertEquals(lockRows[style], locks(s));
        }
        choose(s, 2);
        pick(s, s.ivTopPic);
        // The crop keeps the 400 px width at 335:160, so its height is 400 × 160 / 335 = 191.04,
        // which truncates to 191.
        assertEquals(191, cropped("crop_pic.jpg").getHeight()); // 335:160
        choose(s, 3);
        pick(s, s.ivRightPic);
        // At 140:300 the crop keeps the 300 px height, so its width is 300 × 140 / 300 = 140.
        assertEquals(140, cropped("vertical_pic.jpg").getWidth()); // 140:300
        choose(s, 4);
        pick(s, s.ivTopPicYuan);
        // Style 4 leaves the yuanban lock visible ("110"), so saving opens the VIP screen tagged
        // with from "share" instead of saving.
        tap(s.findViewById(R.id.tv_save_pic));
        assertEquals("share", next(s, BuyVipActivity.class).from);
        choose(s, 1);
        // Style 1 has every lock gone ("111"), so this save writes the file and shows the success
        // toast.
        tap(s.findViewById(R.id.tv_save_pic));
        assertTrue(saved()[0].getName().endsWith(".jpg") && saved()[0].length() > 0);
        assertEquals("已保存到相册", getTextOfLatestToast());
        // A failed write (a file where the folder goes) shows only its failure.
        File folder = saved()[0].getParentFile();
        // The vgmap folder is replaced by a plain file of the same name, so the next save cannot
        // write.
        assertTrue(saved()[0].delete() && folder.delete() && folder.createNewFile());
        int toasts = ShadowToast.shownToastCount();
        tap(s.findViewById(R.id.tv_save_pic));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("保存失败", getTextOfLatestToast());
    }

    @Test
    public void permissionAnswersResumeTheirRequest() {
        // No permissions are granted in this test, so the save tap starts an activity for result
        // with code 104 instead of saving.
        ShareActivity s = share().get();
        tap(s.findViewById(R.id.tv_save_pic));
        assertEquals(104, shadowOf(s).getNextStartedActivityForResult().requestCode);
        String[] two = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        // Grant results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, and a single denial
        // starts nothing.
        s.onRequestPermissionsResult(0, two, new int[]{0, -1});
        assertNull(shadowOf(s).getNextStartedActivityForResult());
        // With both permissions granted, request codes 0 to 2 each start an activity whose request
        // code is the same as the permission code.
        for (int code = 0; code <= 2; code++) {
            s.onRequestPermissionsResult(code, two, new int[]{0, 0});
            assertEquals(code, shadowOf(s).getNextStartedActivityForResult().requestCode);
        }
        // Code 104 resumes the save itself, and here one grant entry for the two permissions still
        // writes exactly one file.
        s.onRequestPermissionsResult(104, two, new int[]{0});
        assertEquals(1, saved().length);
    }
}
