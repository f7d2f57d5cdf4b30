/*
 * Wraps one XXPermissions request so callers pass only the permissions and a no-argument callback
 * that runs on full success.
 */
package com.privivik.two.board.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Runs the listener once every permission is granted; a refusal shows a tip, and a refusal for
 * good also opens the system page.
 */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // A partial grant, where all is false, does nothing here.
                        if (all) {
                            listener.havePermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        Toast.makeText(activity, "需要开启存储权限才能使用此功能", Toast.LENGTH_SHORT).show();
                        // never is true when the user refused with do-not-ask-again. The dialog
                        // cannot appear again, so only the system settings page can grant the
                        // permission now.
                        if (never) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                        }
                    }
                });
    }
}
