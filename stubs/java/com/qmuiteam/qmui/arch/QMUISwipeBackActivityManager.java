// Stand-in for the swipe-back activity manager of QMUI's arch module (com.qmuiteam.qmui.arch), which
// no registry serves: the app only initialises it, so this keeps the application and nothing more.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {

    private static Application application;

    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application application) {
        QMUISwipeBackActivityManager.application = application;
    }
}
