/*
 * Adds, lists, checks and deletes MyCollection rows by uuid through one Realm opened on
 * BrilaVexConstant.DB_NAME and kept in mRealm. Realm instances belong to the thread that opened
 * them, so every call must come from that thread. close() nulls mRealm, so any later call throws
 * NullPointerException.
 */
package com.brilavex.jbw.clevermediation.db;

import android.content.Context;

import com.brilavex.jbw.clevermediation.config.BrilaVexConstant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rxfamily.db.RealmDB;

public class MyCollectionDao {

    private Realm mRealm;

    private List<MyCollection> list=new ArrayList<MyCollection>();

    public MyCollectionDao(Context context) {
        mRealm = RealmDB.getRealm(context, BrilaVexConstant.DB_NAME);
    }

    /**
     * Always returns true; a duplicate uuid would make copyToRealm throw before the return is
     * reached, and the transaction is then cancelled.
     */
    public boolean add(final MyCollection myCollection) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(myCollection);
            }
        });
        return true;
    }


    /**
     * Returns detached copies via copyFromRealm, which stay readable after close(); with no rows
     * it returns the instance's own empty list instead.
     */
    public List<MyCollection> getList() {
        if (mRealm.where(MyCollection.class).count() > 0) {
            RealmResults<MyCollection> results = mRealm.where(MyCollection.class).findAll();
            // 结果 copy 到内存结构 如 ArrayList
            List<MyCollection> listData = mRealm.copyFromRealm(results);

            return listData;
        }
            return list;

    }

    /**
     * uuid is the primary key, so the count is 0 or 1.
     */
    public boolean isMyCollection(String uuid) {
       return mRealm.where(MyCollection.class).equalTo("uuid", uuid).count()>0?true:false;
    }

    public boolean remove(String uuid) {
        // The query runs outside the transaction; only the deletion needs write access, and a uuid
        // with no row deletes nothing.
        final RealmResults<MyCollection> findAll = mRealm.where(MyCollection.class).equalTo("uuid", uuid).findAll();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                findAll.deleteAllFromRealm();
            }
        });
        return false;
    }

    public void close() {
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }
}
