// Stand-in for Realm's query results.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> {
    public final Realm realm;
    public final List<E> items;

    public RealmResults(Realm realm, List<E> items) {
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
    public void deleteAllFromRealm() {
        for (E item : new ArrayList<>(items)) {
            realm.table(item.getClass()).remove(item);
        }
        items.clear();
    }
}
