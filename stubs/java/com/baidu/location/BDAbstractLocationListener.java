/*
 * Stand-in for the Baidu location SDK (not served): the listener LocationClient answers.
 * It gets null when there is no fix.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
