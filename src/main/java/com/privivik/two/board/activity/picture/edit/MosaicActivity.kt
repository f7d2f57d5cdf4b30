/*
 * Lets the user paint a mosaic over the picture at a given edit step and saves it as a new step.
 * The MosaicView holds the edits, and the clear and undo buttons act on it. Confirm trims
 * ThisUtils.PICTURE_EDIT back to the starting step, appends the view's imageBitmap and returns
 * RESULT_OK, while cancel leaves the history unchanged.
 */
package com.privivik.two.board.activity.picture.edit

import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity
import com.privivik.two.board.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.yyx.beautifylib.view.mosaic.MosaicView

class MosaicActivity : AdActivity() {

    override fun init() {
        // With no step index there is nothing to load, so the screen closes at once.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView),findViewById(R.id.bannerView2))

        val imageview = findViewById<MosaicView>(R.id.mv_picture_edit)
        imageview.setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])

        // Clear and undo change only the view's own edits. The shared history list changes only on
        // confirm.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_clear).setOnClickListener {
            findViewById<MosaicView>(R.id.mv_picture_edit).clear()
        }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_back).setOnClickListener {
            findViewById<MosaicView>(R.id.mv_picture_edit).undo()
        }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener {
            finish()
        }

        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            // Drop the steps after the current one before adding the new result
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                // With three steps and currentStep 0, two entries are removed, so the mosaic
                // result becomes step 1.
                for (i in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
                    ThisUtils.PICTURE_EDIT.removeLast()
                }
            }
            ThisUtils.PICTURE_EDIT.addLast(findViewById<MosaicView>(R.id.mv_picture_edit).imageBitmap)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun isStatusTextBlack() = false

    override fun getContentViewId() = R.layout.activity_picture_edit_mosaic


}
