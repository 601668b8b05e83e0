// Stand-in for Realm's query results (under the obfuscated name the app calls).
package i.b;

import java.util.ArrayList;
import java.util.List;

public class n_2<E> {
    public final p_2 realm;
    public final List<E> items;

    public n_2(p_2 realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    /**
     * The i-th result; past the end it throws, as Realm's results do.
     */
    public E get(int i) {
        return items.get(i);
    }

    public int size() {
        return items.size();
    }

    /**
     * Deletes the results from the realm.
     */
    public void a() {
        for (E item : new ArrayList<>(items)) {
            realm.table(item.getClass()).remove(item);
        }
        items.clear();
    }
}
