// Stand-in for Glide's RequestOptions; this loader caches nothing, so both options are no-ops.
package g.d.a.r;

import g.d.a.n.n.k_2;

public class e_2 {
    public e_2 a(boolean skipMemoryCache) {
        return this;
    }

    public e_2 a(k_2 diskCacheStrategy) {
        return this;
    }
}
