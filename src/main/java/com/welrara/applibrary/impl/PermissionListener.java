package com.welrara.applibrary.impl;

/**
 * 运行时权限申请的结果回调（BaseActivity / BaseFragment.getPermission）
 */
public interface PermissionListener {

    /**
     * 已获得权限
     */
    void accept(String permission);

    /**
     * 用户拒绝了权限
     */
    void refuse(String permission);
}
