package com.obmevia.zmtfeeds.permission;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 权限申请结果
 */
public interface PermissionListener {
    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
