/*
 * Keeps one Realm instance open from construction until close() and runs every read and write of
 * UserBean records through it. Callers create it, use save, update, get or remove, then call
 * close().
 */
package com.brilavex.jbw.clevermediation.db;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import rxfamily.db.RealmDB;

/**
 * User dao
 */

public class UserBeanDao {

    private Realm mRealm;

    public UserBeanDao(Context context) {
        mRealm = RealmDB.getRealm(context,"brilavex.realm");
    }

    public void save(final UserBean user){
        // copyToRealm throws if a user with the same real name is already stored, so use update
        // for an existing user; the transaction is then cancelled.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(user);
            }
        });
    }

    public boolean exist(){
        long count = mRealm.where(UserBean.class).count();
        return count > 0;
    }

    /**
     * Returns null when no record is stored; with several stored, it returns whichever one Realm
     * yields first.
     */
    public UserBean get(){
        return mRealm.where(UserBean.class).findFirst();
    }

    /**
     * Inserts the user, or overwrites the row whose real name matches; the transaction opened here
     * is committed before returning.
     */
    public void update(UserBean user){
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(user);
        mRealm.commitTransaction();
    }

    public void remove(){
        final RealmResults<UserBean> results = mRealm.where(UserBean.class).findAll();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * Nulling the field makes a second close() do nothing.
     */
    public void close(){
        if (mRealm != null)
            mRealm.close();
        mRealm = null;
    }
}
