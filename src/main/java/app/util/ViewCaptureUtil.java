package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public class ViewCaptureUtil {

    /**
     * Draws the whole content of a scroll view, also the part scrolled out of sight.
     */
    public static Bitmap capture(View scrollView) {
        View content = ((ViewGroup) scrollView).getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        return bitmap;
    }
}
