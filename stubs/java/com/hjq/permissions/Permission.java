// Stand-in for the permission names of the XXPermissions library (com.hjq.permissions): the ones
// the app reads.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    /** All-files access; granted through a settings page on Android 11 and later. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }

    public static final class Group {

        public static final String[] STORAGE = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
