// Stands in for the MagicShow image-editing library's global parameters (no published artifact).
package com.zero.magicshow.common.utils;

import android.content.Context;

public class MagicParams {

    /** The application context, set once by the app at start. */
    public static Context context;
}
