/*
 * Starts the app and checks that the first loaded poem's title is among the visible texts on the
 * home tab. The whole window is drawn into target/home.png. The test then switches to the library
 * tab and back. collectTexts walks the view tree depth-first, in child order.
 */
package com.sydelin.hp13.t5y.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydelin.hp13.t5y.TestSupport;
import com.sydelin.hp13.t5y.fragment.tab.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: also prints the texts of the first screen and writes target/home.png of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void opensOnHomeWithServerCardsAndSwitchesTabs() throws Exception {
        MainActivity activity = TestSupport.startApp();
        HomeFragment home = activity.homeFragment;
        assertTrue(home.isVisible());
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("First screen:\n" + texts);
        assertTrue(texts.toString().contains(home.poetryList.get(0).getTitle()));
        // createBitmap throws on a zero size, so this relies on setup() having laid out the decor
        // view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        TestSupport.tap(activity.tvTabLibrary);
        // Switching tabs hides and shows both fragments, so each stays attached and only its
        // hidden state changes.
        assertTrue(activity.libraryFragment.isVisible() && home.isHidden());
        TestSupport.tap(activity.tvTabHome);
        assertTrue(home.isVisible() && activity.libraryFragment.isHidden());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown checks the whole ancestor chain, so texts under hidden parents are left out.
        // Empty TextViews add nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
