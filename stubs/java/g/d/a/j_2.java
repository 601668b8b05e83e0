// Stand-in for Glide's RequestManager: holds the context and the app context a request needs.
package g.d.a;

import android.content.Context;

public class j_2 {
    public final Context a;
    public final Context b;

    public j_2(Context context) {
        a = context;
        b = context.getApplicationContext();
    }
}
