/*
 * Lets the user draw freehand over the picture at a given edit step and saves the drawing as a new
 * step. The paintColor and paintSize fields hold the brush. Each change from the colour list or
 * the seek bar sends both values to the BeautifyImageView through updatePaintView, and the
 * checkbox turns eraser mode on or off. Confirm trims ThisUtils.PICTURE_EDIT back to the starting
 * step, appends the view's currentBitmap and returns RESULT_OK, while cancel leaves the history as
 * it was.
 */
package com.privivik.two.board.activity.picture.edit

import android.graphics.Color
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity
import com.privivik.two.board.adapter.PictureEdit1Adapter
import com.privivik.two.board.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.yyx.beautifylib.view.BeautifyImageView

class GraffitiActivity : AdActivity() {

    private var paintColor = Color.WHITE
    /**
     * 5f matches what the seek bar gives at progress 0, since its size is progress + 5.
     */
    private var paintSize = 5f

    override fun init() {
        // Without a step index there is no bitmap to load, so the screen closes and returns before
        // setting up any view.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView),findViewById(R.id.bannerView2))

        findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(ThisUtils.PICTURE_EDIT[currentStep])
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).isPaint(true)
        // The initial brush is sent before any list tap or seek bar change, so drawing works with
        // the default white, size 5 brush.
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).updatePaintView(
            paintColor,
            paintSize
        )

        findViewById<CheckBox>(R.id.cb_picture_edit_item).setOnCheckedChangeListener { _, isChecked ->
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).setEraser(isChecked)
        }
        findViewById<SeekBar>(R.id.sb_picture_edit_item).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The brush size changes only when the thumb is released, not while dragging. For
            // example, progress 20 gives a 25f brush, and the current colour is sent again with
            // it.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                paintSize =
                    findViewById<SeekBar>(R.id.sb_picture_edit_item).progress + 5f
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).updatePaintView(
                    paintColor,
                    paintSize
                )
            }
        })

        val adapter = PictureEdit1Adapter(ThisUtils.getColors())
        adapter.setOnItemClickListener { _, _, position ->
            paintColor = adapter.getItem(position)
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).updatePaintView(
                paintColor,
                paintSize
            )
            // Moves the check mark in the list to the tapped colour.
            adapter.setCheckPosition(position)
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter
        (findViewById<RecyclerView>(R.id.recycler_picture_edit_item).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false


        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener {
            finish()
        }

        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            // Drop the steps after the current one before adding the new result
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                // Removes size - currentStep - 1 entries from the end. With four steps and
                // currentStep 1, the last two go and the drawing is appended as step 2.
                for (i in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
                    ThisUtils.PICTURE_EDIT.removeLast()
                }
            }
            // Saves the view's currentBitmap, the picture with the strokes drawn so far.
            ThisUtils.PICTURE_EDIT.addLast(findViewById<BeautifyImageView>(R.id.biv_picture_edit).currentBitmap)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun isStatusTextBlack() = false

    override fun getContentViewId() = R.layout.activity_picture_edit_graffiti


}
