/*
 * Stand-in for the Baidu location SDK (not served): the request options. Only "use GPS" and
 * "need address" change what LocationClient does; the coordinate type, service name and cache
 * have no meaning for the platform's location.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** "all" asks for the address, as setIsNeedAddress(true). */
    public void setAddrType(String addrType) {
        if ("all".equals(addrType)) {
            needAddress = true;
        }
    }

    /**
     * Ignored here, while the SDK converts its fixes to this type.
     */
    public void setCoorType(String coorType) {
    }

    public void setServiceName(String serviceName) {
    }

    public void disableCache(boolean disable) {
    }
}
