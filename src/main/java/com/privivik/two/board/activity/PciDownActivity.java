/*
 * Shows one sticker image, passed as a resource id, and saves it to storage after the user watches
 * a video ad. Tapping the download button calls showVideoAd, and the save happens in
 * adCloseCallBack. There the screen asks for full storage access; once everything is granted, it
 * snapshots the image view into a bitmap, writes it as a JPG and closes.
 */
package com.privivik.two.board.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.two.board.R;
import com.privivik.two.board.ad.AdActivity;
import com.privivik.two.board.util.ImageUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class PciDownActivity extends AdActivity {

    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pic_down;
    }

    @Override
    protected void init() {
        topbar.setTitle("表情包");
        topbar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });
        // The extra holds a drawable resource id; without it, the launcher icon is shown.
        int pic = getIntent().getIntExtra("path", R.mipmap.ic_launcher);
        img.setImageResource(pic);
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.banner_two_container));
    }

    @OnClick(R.id.downBtn)
    public void onClick() {
        showVideoAd();
    }

    @Override
    protected void adCloseCallBack() {
        // Runs when AdActivity reports the ad closed; the permission request starts after the
        // parent's handling.
        super.adCloseCallBack();
        XXPermissions.with(mActivity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant does nothing here: no save and no message.
                        if (all) {
                            Bitmap bitmap = getViewBitmap(img);
                            ImageUtils.saveBitmapJPG(mActivity, bitmap);
                            Toast.makeText(mActivity, "下载成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(mActivity, "权限未开启，下载失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Renders the view through its drawing cache. Caching is forced on and the cache background
     * set to 0 (transparent), the result is taken out, and then both settings are restored.
     */
    private Bitmap getViewBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A cache drawn with an old background colour is discarded, so the rebuild uses the
        // transparent one.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // The bitmap is created from the cache before destroyDrawingCache below releases it.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }
}
