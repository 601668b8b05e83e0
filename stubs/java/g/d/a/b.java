// Stand-in for Glide's entry point (Glide.with).
package g.d.a;

import android.app.Activity;

public class b {
    public static j_2 a(Activity activity) {
        return new j_2(activity);
    }
}
