/*
 * Stand-in for Realm's RealmObject (the served Realm needs a native library the host can't
 * load): base of the stored model classes. It holds no state; objects are stored field by field.
 */
package io.realm;

public abstract class RealmObject {
}
