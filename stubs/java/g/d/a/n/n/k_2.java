// Stand-in for Glide's DiskCacheStrategy (a_4 = NONE); this loader keeps no cache.
package g.d.a.n.n;

public class k_2 {
    public static final k_2 a_4 = new k_2();
}
