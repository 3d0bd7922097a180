/*
 * Stand-in for Realm's RealmQuery (the served Realm needs a native library the host can't
 * load): the rows of one class, narrowed by field == value.
 */
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, String> equal = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        equal.put(field, value);
        return this;
    }

    public long count() {
        return find().size();
    }

    /**
     * The results are a snapshot taken now, not the library's live results, which follow later
     * commits.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, clazz, find());
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    boolean matches(JsonObject row) {
        for (Map.Entry<String, String> condition : equal.entrySet()) {
            JsonElement value = Realm.value(row, condition.getKey());
            if (condition.getValue() == null ? !value.isJsonNull()
                    : value.isJsonNull() || !condition.getValue().equals(value.getAsString())) {
                return false;
            }
        }
        return true;
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (JsonElement row : realm.rows(clazz)) {
            if (matches(row.getAsJsonObject())) {
                found.add(realm.toObject(row, clazz));
            }
        }
        return found;
    }
}
