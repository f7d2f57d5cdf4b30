/*
 * Shows the photo held in the shared ThisUtils.currentPhoto and offers three actions: retake,
 * save, or share. Retake frees the bitmap and closes the screen. Save and share both write the
 * bitmap as a JPG, but only after the storage-permission callback fires. The local isSave flag
 * links them: once a share has written the file, a later save only confirms and closes.
 */
package com.privivik.two.board.activity

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.privivik.two.board.R
import com.privivik.two.board.base.BaseActivity
import com.privivik.two.board.util.FileUtils
import com.privivik.two.board.util.ImageUtils
import com.privivik.two.board.util.MyPermissionsUtils
import com.privivik.two.board.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView

class PhotoActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_photo
    }

    override fun init() {
        // With no bitmap there is nothing to show or save, so the screen closes at once. The
        // return stops the listeners below from being attached.
        if (ThisUtils.currentPhoto == null) {
            Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        findViewById<ImageView>(R.id.iv_photo).setImageBitmap(ThisUtils.currentPhoto)
        // 重新拍照
        findViewById<QMUIAlphaTextView>(R.id.qtv_rephotograph).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // The !! throws if the photo is already null, and the catch absorbs that.
                    // Recycling frees the pixel memory, and the reference is then cleared so the
                    // null check above sees no photo.
                    ThisUtils.currentPhoto!!.recycle()
                    ThisUtils.currentPhoto = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
            }
        })
        // 保存图片
        var isSave = false
        findViewById<QMUIAlphaTextView>(R.id.qtv_save).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isSave) {
                    // The JPG is written only inside havePermission. If that callback never fires,
                    // nothing is saved and the screen stays open.
                    MyPermissionsUtils.requestPermissionsTurn(
                        this@PhotoActivity, object : MyPermissionsUtils.HavePermissionListener {
                            override fun havePermission() {
                                ImageUtils.saveBitmapJPG(
                                    this@PhotoActivity,
                                    ThisUtils.currentPhoto
                                )
                                Toast.makeText(this@PhotoActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                                finish()
                            }
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    )
                } else {
                    Toast.makeText(this@PhotoActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        })
        // 分享图片
        findViewById<QMUIAlphaTextView>(R.id.qtv_share).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                MyPermissionsUtils.requestPermissionsTurn(
                    this@PhotoActivity, object : MyPermissionsUtils.HavePermissionListener {
                        override fun havePermission() {
                            // The flag is set before the write, so a later tap on save skips
                            // writing even if this share does not complete.
                            isSave = true
                            // The path returned by the save is handed straight to the share
                            // helper, so sharing always sends a freshly written file.
                            val path = ImageUtils.saveBitmapJPG(
                                this@PhotoActivity,
                                ThisUtils.currentPhoto
                            )
                            FileUtils.shareFile(this@PhotoActivity, path)
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            }
        })
    }
}
