/*
 * Stand-in for the maker's unpublished rxfamily base library: opens the named database in the
 * app's files folder.
 */
package rxfamily.db;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmDB {

    public static Realm getRealm(Context context, String realmFileName) {
        RealmConfiguration config = new RealmConfiguration.Builder()
                .directory(context.getFilesDir())
                .name(realmFileName)
                .build();
        return Realm.getInstance(config);
    }
}
