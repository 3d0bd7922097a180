/*
 * Works like UserBeanDao but for User records: one Realm instance, opened in the constructor,
 * serves all queries and transactions until close(). get() and getId() read the first stored user,
 * and MyModel counts a user as logged in whenever one is stored.
 */
package com.brilavex.jbw.clevermediation.db;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import rxfamily.db.RealmDB;

/**
 * User dao
 */

public class UserDao {

    private Realm mRealm;

    public UserDao(Context context) {
        mRealm = RealmDB.getRealm(context,"brilavex.realm");
    }

    public void save(final User user){
        // copyToRealm fails on a duplicate primary key, so use update for an existing user; the
        // transaction is then cancelled.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(user);
            }
        });
    }

    public boolean exist(){
        long count = mRealm.where(User.class).count();
        return count > 0;
    }

    public User get(){
        return mRealm.where(User.class).findFirst();
    }
    /**
     * Expects at least one stored User: findFirst yields null on an empty table, so call this only
     * after exist() returns true.
     */
    public String getId() {
        return mRealm.where(User.class).findFirst().getUuid();
    }

    public void update(User user){
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(user);
        mRealm.commitTransaction();
    }

    public void remove(){
        final RealmResults<User> results = mRealm.where(User.class).findAll();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * After this the DAO cannot be reused; a new one must be constructed.
     */
    public void close(){
        if (mRealm != null)
            mRealm.close();
        mRealm = null;
    }
}
