// Stand-in for Glide's RequestBuilder: loads its model (a file path or a Uri) into an ImageView at once.
package g.d.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import g.d.a.r.e_2;

import java.io.FileInputStream;
import java.io.InputStream;

public class i_2 {
    public final Context context;
    public Object G;
    public boolean J;

    public i_2(Context a, j_2 manager, Class<?> as, Context b) {
        context = b;
    }

    public i_2 a(e_2 options) {
        return this;
    }

    public void a(ImageView view) {
        if (!J) return;
        try (InputStream in = G instanceof Uri ? context.getContentResolver().openInputStream((Uri) G)
                : new FileInputStream((String) G)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            Log.w("Glide", "load failed: " + G, e);
        }
    }
}
