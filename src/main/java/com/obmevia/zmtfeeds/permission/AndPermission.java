package com.obmevia.zmtfeeds.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请: with(activity).requestCode(..).permission(..).callback(..).start(). Permissions
 * already held answer onSucceed at once; the others are asked through a headless fragment, which
 * answers onSucceed when all are granted and onFailed with the denied ones otherwise.
 */
public class AndPermission {

    private final FragmentActivity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private PermissionListener listener;

    private AndPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static AndPermission with(FragmentActivity activity) {
        return new AndPermission(activity);
    }

    public AndPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission callback(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, Arrays.asList(permissions));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.denied = denied.toArray(new String[0]);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "AndPermission").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        AndPermission request;
        String[] denied;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated by the system after the request was made: nobody waits for it.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(denied, request.requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : refused).add(permissions[i]);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (refused.isEmpty()) {
                request.listener.onSucceed(requestCode, granted);
            } else {
                request.listener.onFailed(requestCode, refused);
            }
        }
    }
}
