// Stand-in for Realm's query (with the obfuscated member names the app calls).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import i.b.n_2;
import i.b.p_2;

public class RealmQuery<E> {
    public final p_2 realm;
    public final Class<E> cls;
    public final List<String[]> conditions = new ArrayList<>();

    public RealmQuery(p_2 realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    /**
     * Keeps the objects whose field equals the value.
     */
    public RealmQuery<E> a(String field, String value) {
        conditions.add(new String[]{field, value});
        return this;
    }

    /**
     * Finds all objects that meet the conditions.
     */
    public n_2<E> a() {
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
        return new n_2<>(realm, found);
    }
}
