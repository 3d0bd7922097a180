/*
 * Stand-in for Realm's RealmResults (the served Realm needs a native library the host can't
 * load): the objects a query found; deleteAllFromRealm deletes the rows the query matches.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final Class<E> clazz;
    /**
     * A fixed snapshot; Realm's results update live.
     */
    private final List<E> objects;

    RealmResults(Realm realm, RealmQuery<E> query, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.query = query;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Deletes the matching rows; only inside a transaction. */
    public boolean deleteAllFromRealm() {
        boolean had = !objects.isEmpty();
        realm.delete(query, clazz);
        objects.clear();
        return had;
    }
}
