package com.privivik.two.board.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout, binds ButterKnife, then calls init(). Also holds the
 * loading dialog and the short tips shared by all screens.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * How long a success, error or normal tip stays on screen.
     */
    private static final long TIP_DURATION = 1500;

    protected Context mContext;
    protected Activity mActivity;

    private QMUITipDialog loadingDialog;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getContentViewId());
        // QMUI's light mode gives black status bar text, dark mode white text.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        ButterKnife.bind(this);
        init();
    }

    /**
     * Screens with a dark top area return false to get white status bar text.
     */
    protected boolean isStatusTextBlack() {
        return true;
    }

    public void showLoading(String msg) {
        showLoading(msg, true);
    }

    /**
     * Same as showLoading, but back does not close it.
     */
    public void showLoadingC(String msg) {
        showLoading(msg, false);
    }

    private void showLoading(String msg, boolean cancelable) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(cancelable);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    public void showSuccessTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    public void showErrorTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showNormalTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    /**
     * Shows a tip and closes it after TIP_DURATION through the given view's message queue.
     */
    private void showTip(View view, String msg, int iconType) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        view.postDelayed(() -> {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }, TIP_DURATION);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * What back does; screens override it to handle back themselves.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called when the user comes back from the system permission page.
     */
    protected void turnSystemPermissionBack() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }
}
