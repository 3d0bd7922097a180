/*
 * Realm model storing only a private uuid primary key, reached through getUuid and setUuid.
 */
package com.brilavex.jbw.clevermediation.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 数据持久化作用
 *
 */
public class User extends RealmObject {

    @PrimaryKey
    private String uuid;//唯一标识

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
