// Stand-in for the Realm database: objects are kept by class in memory and written as JSON to a
// file of the app on each commit, read back on first use.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    public static File file;
    public static Realm instance;
    public final Map<String, List<Object>> tables = new LinkedHashMap<>();
    public boolean inTransaction;

    /**
     * Points the default realm at the app's files folder.
     */
    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm.json");
        instance = null;
    }

    public static Realm getDefaultInstance() {
        if (instance == null) {
            instance = new Realm();
            instance.load();
        }
        return instance;
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    /**
     * A query over the objects of the class; the realm must have been initialised.
     */
    public <E> RealmQuery<E> where(Class<E> cls) {
        if (file == null) {
            throw new IllegalStateException("the realm is not initialised");
        }
        return new RealmQuery<>(this, cls);
    }

    public void commitTransaction() {
        inTransaction = false;
        try {
            Files.write(file.toPath(), new Gson().toJson(tables).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates an object of the class and adds it to the realm.
     */
    public <E> E createObject(Class<E> cls) {
        if (!inTransaction) {
            throw new IllegalStateException("not in a transaction");
        }
        try {
            E object = cls.getDeclaredConstructor().newInstance();
            table(cls).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public List<Object> table(Class<?> cls) {
        return tables.computeIfAbsent(cls.getName(), name -> new ArrayList<>());
    }

    public void load() {
        if (file == null || !file.exists()) {
            return;
        }
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                Class<?> cls = Class.forName(entry.getKey(), true, Realm.class.getClassLoader());
                for (JsonElement element : (JsonArray) entry.getValue()) {
                    table(cls).add(new Gson().fromJson(element, cls));
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
