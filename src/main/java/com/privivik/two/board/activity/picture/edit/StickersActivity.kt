/*
 * Lets the user place stickers from a four-column grid onto the history version at the step passed
 * in as currentStep. Confirming drops any redo steps after that step, appends the edited bitmap
 * and returns RESULT_OK so the caller shows it, while cancelling changes nothing.
 */
package com.privivik.two.board.activity.picture.edit

import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity
import com.privivik.two.board.adapter.StickerAdapter2
import com.privivik.two.board.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.yyx.beautifylib.view.BeautifyImageView

class StickersActivity : AdActivity() {

    override fun isStatusTextBlack(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_stickers
    }

    override fun init() {
        val currentStep = intent.getIntExtra(
            "currentStep",
            -1
        )//恢复step
        // -1 is the default when the caller passed no step, so there is no picture to edit.
        if (currentStep == -1) {
            finish()
            return
        }
        //展示广告
        showSecondPageAd_TwoBanner(
            findViewById<FrameLayout>(R.id.bannerView),
            findViewById<FrameLayout>(R.id.bannerView2)
        )
        findViewById<BeautifyImageView>(R.id.biv_picture_edit)
            .setImage(ThisUtils.PICTURE_EDIT[currentStep])
        val data = ThisUtils.getIcon()
        val adapter = StickerAdapter2(ThisUtils.getIcon()).apply {
            // Each tap adds the icon at that position of data as a new sticker on the image.
            setOnItemClickListener { _, _, position ->
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).addSticker(data[position])
            }
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager =
            GridLayoutManager(
                this,
                4
            )
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel)
            .setOnClickListener {
                finish()
            }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure)
            .setOnClickListener {
                // This runs only when later steps exist, and the loop runs size - currentStep - 1
                // times: with size 5 and currentStep 2 it removes two entries, leaving steps 0 to
                // 2, and the new bitmap becomes step 3.
                if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                    //把currentStep后面的步骤删除
                    for (index in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
                        ThisUtils.PICTURE_EDIT.removeLast()
                    }
                }
                ThisUtils.PICTURE_EDIT.addLast(findViewById<BeautifyImageView>(R.id.biv_picture_edit).currentBitmap)
                setResult(RESULT_OK)
                finish()
            }
    }
}
