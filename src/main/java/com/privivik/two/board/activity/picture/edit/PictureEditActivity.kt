/*
 * Shows a picture for editing and keeps its edit history in the shared list
 * ThisUtils.PICTURE_EDIT. Index 0 is the loaded picture, and currentStep points at the version on
 * screen. Undo and redo only move currentStep. The editor screens opened through editLauncher
 * receive currentStep and append a new bitmap; on success currentStep jumps to the newest entry.
 * Saving runs after an ad closes and writes the current version at the file's original size, while
 * in splicing mode the confirm text instead returns the saved file's path to the caller.
 */
package com.privivik.two.board.activity.picture.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts

import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity
import com.privivik.two.board.util.ImageUtils
import com.privivik.two.board.util.ThisUtils
import com.muzhi.camerasdk.library.utils.PhotoUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class PictureEditActivity : AdActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit
    }

    /**
     * Source file path, also read by getBitmap for the original dimensions; it is set only after
     * init has checked the path is non-empty.
     */
    private lateinit var imagePath: String

    /**
     * Index into ThisUtils.PICTURE_EDIT of the version shown in iv_picture_edit; undo, redo and
     * edit results keep it within 0..size-1.
     */
    private var currentStep = 0

    override fun init() {
        val path = intent.getStringExtra("path")
        if (path == null || path.isEmpty()) {
            finish()
            return
        }
        imagePath = path
        // The history is shared state, so entries left by an earlier screen are dropped before the
        // new picture becomes step 0.
        ThisUtils.PICTURE_EDIT.clear()
        showLoading("")
        // Decoding runs off the main thread; the views are set back on the UI thread once the
        // bitmap is in the history.
        Thread {
            ThisUtils.PICTURE_EDIT.addLast(PhotoUtils.getBitmap(imagePath))
            runOnUiThread {
                hideLoading()
                findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT.last)
                // Both views start with the same bitmap, but only iv_picture_edit changes with
                // undo, redo and edits, so iv_picture_edit1 keeps the unedited picture that
                // contrast() reveals.
                findViewById<ImageView>(R.id.iv_picture_edit1).setImageBitmap(ThisUtils.PICTURE_EDIT.last)
                // A preset type opens the matching editor by clicking its button, once the picture
                // it edits is in the history; not for splicing, nor once the screen is closing.
                if (!isFinishing && !isDestroyed && !intent.getBooleanExtra("isSplicing", false)) {
                    when (intent.getIntExtra("type", 0)) {
                        1 -> {
                            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit1).callOnClick()
                        }

                        2 -> {
                            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit2).callOnClick()
                        }

                        3 -> {
                            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit3).callOnClick()
                        }

                        4 -> {
                            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit4).callOnClick()
                        }
                    }
                }
            }
        }.start()
        // Splicing mode shows the confirm text, which saves and hands back a path; otherwise the
        // save button is shown.
        if (intent.getBooleanExtra("isSplicing", false)) {
            findViewById<TextView>(R.id.tv_picture_edit_sure).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_picture_edit_sure).setOnClickListener {
                sure()
            }
        } else {
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_save).visibility = View.VISIBLE
        }
        contrast()
    }

    //对比
    private fun contrast() {
        // Holding the button hides the edited top view so the unedited picture shows; releasing or
        // cancelling brings the top view back.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_contrast)
            .setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        findViewById<ImageView>(R.id.iv_picture_edit).visibility = View.GONE
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        findViewById<ImageView>(R.id.iv_picture_edit).visibility = View.VISIBLE
                    }
                }
                // Consuming the event makes sure ACTION_UP (or ACTION_CANCEL) reaches this listener
                // and restores the top view.
                true
            }
    }

    /**
     * Click handler for the toolbar buttons, matched by comparing the clicked view with each
     * button. The four edit buttons open their editor through doEdit, and save first shows a video
     * ad, with the actual save running in adCloseCallBack.
     */
    fun imageBtnClick(v: View) {
        when (v) {
            //关闭
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_finish) -> {
                finish()
            }
            //撤回
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_back) -> {
                editBack()
            }
            //回退
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_reback) -> {
                editReback()
            }
            //保存
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_save) -> {
                showVideoAd()
            }
            //编辑涂鸦
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit1) -> {
                doEdit(GraffitiActivity::class.java)
            }
            //编辑写字
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit2) -> {
                doEdit(WrittenActivity::class.java)
            }
            //编辑背景
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit3) -> {
                doEdit(BackgroundActivity::class.java)
            }
            //编辑装饰
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit4) -> {
                doEdit(StickersActivity::class.java)
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // post() queues save() on the UI thread to run after this callback has returned.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_finish).post {
            save()
        }
    }

    //撤回
    private fun editBack() {
        // At step 0, the loaded picture, there is nothing to undo.
        if (currentStep <= 0) {
            return
        }
        currentStep--
        findViewById<ImageView>(R.id.iv_picture_edit)
            .setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
    }

    //回退
    private fun editReback() {
        if (ThisUtils.PICTURE_EDIT.isEmpty()) {
            return
        }
        // Redo moves forward only while a later step exists; with 3 entries, currentStep stops at
        // 2.
        if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
            currentStep++
            findViewById<ImageView>(R.id.iv_picture_edit)
                .setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
        }
    }

    //保存
    private fun save() {
        // Step 0 is the unedited picture, so nothing is written; this branch also applies after
        // every edit has been undone.
        if (currentStep != 0) {
            showLoading("")
            Thread {
                ImageUtils.saveBitmapJPG(this@PictureEditActivity, getBitmap())
                runOnUiThread {
                    hideLoading()
                    Toast.makeText(this@PictureEditActivity, "保存成功！", Toast.LENGTH_SHORT).show()
                    // The history is cleared only after the write, since getBitmap reads it on the
                    // worker thread.
                    ThisUtils.PICTURE_EDIT.clear()
                    finish()
                }
            }.start()
        } else {
            Toast.makeText(this@PictureEditActivity, "没有做任何改变，无需保存！", Toast.LENGTH_SHORT).show()
            ThisUtils.PICTURE_EDIT.clear()
            finish()
        }
    }

    /**
     * Writes the current version as a JPEG on a worker thread and returns the path saveBitmapJPG
     * gives back, put in the "path" extra of this activity's own intent with RESULT_OK. Unlike
     * save(), it leaves the history in place and writes even at step 0.
     */
    private fun sure() {
        showLoading("")
        Thread {
            val path = ImageUtils.saveBitmapJPG(this@PictureEditActivity, getBitmap())
            runOnUiThread {
                hideLoading()
                intent.putExtra("path", path)
                setResult(RESULT_OK, intent)
                finish()
            }
        }.start()
    }

    //根据图片原尺寸构建一个新的bitmap
    internal fun getBitmap(): Bitmap {
        // The history bitmap may be smaller than the file, so it is scaled to the size
        // getImageSize reports for imagePath, with index 0 as width and 1 as height. A 540x960
        // bitmap from a 1080x1920 file gets scale 2 and 2, giving 1080x1920, and the final true
        // turns on filtering.
        val bitmap = ThisUtils.PICTURE_EDIT[currentStep]
        val imageSize = ImageUtils.getImageSize(imagePath)
        val matrix = Matrix()
        matrix.postScale(
            imageSize[0].toFloat() / bitmap.width,
            //根据ImageView与图片的缩放系数相同缩放
            imageSize[1].toFloat() / bitmap.height
        )
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    //编辑
    private fun doEdit(clazz: Class<out Activity>) {
        val editIntent = Intent(this@PictureEditActivity, clazz)
        // The editor starts from this step and drops any later steps before appending its result.
        editIntent.putExtra("currentStep", currentStep)
        editLauncher.launch(editIntent)
    }

    // Registered once while the activity is created; registering after it has started throws.
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        //编辑完成后
        if (it.resultCode == Activity.RESULT_OK) {
            if (ThisUtils.PICTURE_EDIT.isEmpty()) return@registerForActivityResult
            // On success the editor has appended its result as the last entry, so the view jumps
            // to it; a cancelled edit leaves currentStep unchanged.
            currentStep = ThisUtils.PICTURE_EDIT.size - 1
            findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
        }
    }
}
