// Part of the XXPermissions stand-in (com.hjq.permissions): a headless fragment that asks the system
// for the missing permissions, all-files access through its settings page and the rest through the
// runtime permission dialog, then reports to the callback and removes itself.
package com.hjq.permissions;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1024;

    private List<String> permissions;
    private OnPermissionCallback callback;
    private boolean settingsAsked;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system after the request's owner is gone: nobody to answer
        if (callback == null) {
            remove();
            return;
        }
        next();
    }

    /** Asks for the next missing thing, or reports when nothing is left to ask. */
    private void next() {
        if (!settingsAsked && isMissing(Permission.MANAGE_EXTERNAL_STORAGE)) {
            settingsAsked = true;
            startActivityForResult(XXPermissions.settingsIntent(requireContext(),
                    Collections.singletonList(Permission.MANAGE_EXTERNAL_STORAGE)), REQUEST_CODE);
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isAllFilesAccess(permission) && isMissing(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            report();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private boolean isMissing(String permission) {
        return permissions.contains(permission) && !XXPermissions.isGranted(requireContext(), permission);
    }

    private static boolean isAllFilesAccess(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the all-files access page: its state is re-checked in report
        if (requestCode == REQUEST_CODE && callback != null) {
            next();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && callback != null) {
            report();
        }
    }

    private void report() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // A refused runtime permission with no rationale to show will not be asked again
                if (!isAllFilesAccess(permission) && !shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
        }
        OnPermissionCallback callback = this.callback;
        this.callback = null;
        remove();
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
