/*
 * Follows the same pattern as MyCollectionDao for MyTalk rows, opened on the same DB_NAME: it
 * adds, lists, checks and deletes rows by uuid through one Realm held in mRealm. close() nulls
 * that field, so later calls throw NullPointerException.
 */
package com.brilavex.jbw.clevermediation.db;

import android.content.Context;

import com.brilavex.jbw.clevermediation.config.BrilaVexConstant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rxfamily.db.RealmDB;

public class MyTalkDao {

    private Realm mRealm;

    private List<MyTalk> list=new ArrayList<MyTalk>();

    public MyTalkDao(Context context) {
        mRealm = RealmDB.getRealm(context, BrilaVexConstant.DB_NAME);
    }

    /**
     * Always returns true; adding a uuid that already exists throws instead of replacing the row,
     * and the transaction is then cancelled.
     */
    public boolean add(final MyTalk myTalk) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(myTalk);
            }
        });
        return true;
    }


    /**
     * Returns copies detached from Realm, usable after close(); when the table is empty it returns
     * this instance's own empty list.
     */
    public List<MyTalk> getList() {
        if (mRealm.where(MyTalk.class).count() > 0) {
            RealmResults<MyTalk> results = mRealm.where(MyTalk.class).findAll();
            // 结果 copy 到内存结构 如 ArrayList
            List<MyTalk> listData = mRealm.copyFromRealm(results);

            return listData;
        }
            return list;

    }

    /**
     * Queries MyTalk rows and is true when a row with this uuid exists; uuid is the primary key,
     * so the count is 0 or 1.
     */
    public boolean isMyCollection(String uuid) {
       return mRealm.where(MyTalk.class).equalTo("uuid", uuid).count()>0?true:false;
    }

    public boolean remove(String uuid) {
        // Found outside the transaction, deleted inside it; an unknown uuid leaves the table
        // unchanged.
        final RealmResults<MyTalk> findAll = mRealm.where(MyTalk.class).equalTo("uuid", uuid).findAll();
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
