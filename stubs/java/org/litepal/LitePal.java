// Stand-in for the LitePal database library (org.litepal): the app only initialises it, so this
// keeps the context and nothing more.
package org.litepal;

import android.content.Context;

public final class LitePal {

    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
