/*
 * Realm model with only a uuid primary key, one row per uuid, stored and queried by MyTalkDao.
 */
package com.brilavex.jbw.clevermediation.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyTalk extends RealmObject {
    /**
     * Realm needs this public no-argument constructor.
     */
    public MyTalk() {
    }

    @PrimaryKey
    public String uuid;//唯一标识

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "MyTalk{" +
                "uuid='" + uuid + '\'' +
                '}';
    }
}
