/*
 * Stand-in for Realm (the served Realm needs a native library the host can't load). A database
 * is one JSON file, {"ClassName": [row, ...]}, each row the object's fields as Gson writes them.
 * Reads go to the file (or to the open transaction's copy); commitTransaction writes the file,
 * so every instance and a later run see what was saved. Objects handed out are plain copies.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Realm {

    private static final Object FILE_LOCK = new Object();
    private static final Gson GSON = new Gson();

    private final File file;
    private JsonObject transaction;

    private Realm(File file) {
        this.file = file;
    }

    /**
     * Each call makes a new instance over the same file, unlike the library, which reuses one per
     * thread and counts references.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration.file);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Two instances can each hold an open transaction at once, and the later commit rewrites the
     * whole file, whereas the library's beginTransaction waits for the other write transaction to
     * end.
     */
    public void beginTransaction() {
        if (transaction != null) {
            throw new IllegalStateException("A transaction is already open");
        }
        transaction = read();
    }

    public void commitTransaction() {
        checkInTransaction();
        write(transaction);
        transaction = null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            this.transaction = null;
            throw e;
        }
        commitTransaction();
    }

    /** Adds the object; throws when its primary key is already stored. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return store(object, false);
    }

    /** Adds the object or replaces the stored one with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store(object, true);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(object);
        }
        return copies;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * This only drops an open transaction, and the instance stays usable; after the library's
     * close, further use of the instance throws.
     */
    public void close() {
        transaction = null;
    }

    /** The stored rows of a class, from the open transaction or the file. */
    JsonArray rows(Class<?> clazz) {
        JsonArray rows = (transaction != null ? transaction : read()).getAsJsonArray(clazz.getName());
        return rows != null ? rows : new JsonArray();
    }

    <E> E toObject(JsonElement row, Class<E> clazz) {
        return GSON.fromJson(row, clazz);
    }

    /** Deletes the rows of the class the query matches; only inside a transaction. */
    void delete(RealmQuery<?> query, Class<?> clazz) {
        checkInTransaction();
        JsonArray rows = transaction.getAsJsonArray(clazz.getName());
        if (rows == null) {
            return;
        }
        for (Iterator<JsonElement> it = rows.iterator(); it.hasNext(); ) {
            if (query.matches(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E store(E object, boolean update) {
        checkInTransaction();
        Class<E> clazz = (Class<E>) object.getClass();
        JsonObject row = GSON.toJsonTree(object).getAsJsonObject();
        String key = null;
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Required.class) && value(row, field.getName()).isJsonNull()) {
                    throw new IllegalArgumentException("Field '" + field.getName() + "' does not support null values");
                }
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = field.getName();
                }
            }
        }
        JsonArray rows = transaction.getAsJsonArray(clazz.getName());
        if (rows == null) {
            rows = new JsonArray();
            transaction.add(clazz.getName(), rows);
        }
        int at = -1;
        if (key != null) {
            for (int i = 0; i < rows.size() && at < 0; i++) {
                if (value(rows.get(i).getAsJsonObject(), key).equals(value(row, key))) {
                    at = i;
                }
            }
        }
        if (at < 0) {
            rows.add(row);
        } else if (update) {
            rows.set(at, row);
        } else {
            throw new IllegalArgumentException("Primary key value already exists: " + value(row, key));
        }
        // The caller gets a plain copy, so later setter calls on it are not saved, unlike the
        // library's managed object, whose changes go to the database inside a transaction.
        return toObject(row, clazz);
    }

    static JsonElement value(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value != null ? value : JsonNull.INSTANCE;
    }

    private void checkInTransaction() {
        if (transaction == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private JsonObject read() {
        synchronized (FILE_LOCK) {
            if (!file.exists()) {
                return new JsonObject();
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                JsonElement data = new JsonParser().parse(reader);
                return data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("Can't read " + file, e);
            }
        }
    }

    private void write(JsonObject data) {
        synchronized (FILE_LOCK) {
            file.getParentFile().mkdirs();
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                GSON.toJson(data, writer);
            } catch (IOException e) {
                throw new IllegalStateException("Can't write " + file, e);
            }
        }
    }
}
