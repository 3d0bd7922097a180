package com.brilavex.jbw.clevermediation.core;

import java.util.List;

/**
 * 权限申请结果回调接口
 */
public interface PermissionListener {
    /**
     * 权限申请成功
     */
    void onGranted();

    /**
     * 申请成功的权限
     */
    void onGranted(List<String> grantedPermission);

    /**
     * 申请失败的权限
     */
    void onDenied(List<String> deniedPermission);
}
