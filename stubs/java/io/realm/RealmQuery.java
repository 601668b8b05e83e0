// Stand-in for Realm's query.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Realm, whose results update live, findAll here returns a fixed list, and equalTo compares
 * the field's String.valueOf text with the value.
 */
public class RealmQuery<E> {
    public final Realm realm;
    public final Class<E> cls;
    public final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    /**
     * Keeps the objects whose field equals the value.
     */
    public RealmQuery<E> equalTo(String field, String value) {
        conditions.add(new String[]{field, value});
        return this;
    }

    /**
     * Finds all objects that meet the conditions.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        try {
            for (Object object : realm.table(cls)) {
                boolean match = true;
                for (String[] condition : conditions) {
                    Field field = cls.getDeclaredField(condition[0]);
                    field.setAccessible(true);
                    match &= String.valueOf(field.get(object)).equals(condition[1]);
                }
                if (match) {
                    found.add(cls.cast(object));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return new RealmResults<>(realm, found);
    }
}
