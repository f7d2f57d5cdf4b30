/*
 * Lets the user pick a background image to sit behind the picture being edited, then saves the
 * result as a new edit step. init reads the step index and shows that step's bitmap from the
 * shared ThisUtils.PICTURE_EDIT history. It fills a five-column grid from ThisUtils.getSticker(),
 * and a tap shows the chosen drawable in the bg view. Confirm cuts the history back to that step,
 * appends a bitmap rendered from the fl view and returns RESULT_OK, while cancel leaves the
 * history untouched.
 */
package com.privivik.two.board.activity.picture.edit

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity
import com.privivik.two.board.adapter.PictureEdit3Adapter
import com.privivik.two.board.decoration.GridSpaceItemDecoration
import com.privivik.two.board.util.ImageUtils
import com.privivik.two.board.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class BackgroundActivity : AdActivity() {

    /**
     * Drawable resource id of the last tapped background; it stays 0 until the user taps one.
     */
    private var selectedBackground = 0

    override fun init() {
        // -1 means the caller sent no step index, so the screen closes and returns before any view
        // is set up.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView),findViewById(R.id.bannerView2))

        // The step shown need not be the last one in the history, which is why confirm trims the
        // entries after it.
        findViewById<ImageView>(R.id.picture).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])

        val stickers = ThisUtils.getSticker()
        val adapter = PictureEdit3Adapter(ThisUtils.getSticker())
        adapter.setOnItemClickListener { _, _, position ->
            selectedBackground = stickers[position]
            findViewById<ImageView>(R.id.bg).setImageResource(selectedBackground)
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager =
            GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).addItemDecoration(
            GridSpaceItemDecoration(
                5,
                QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)
            )
        )
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter


        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener {
            finish()
        }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            // Drop the steps after the current one before adding the new result
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                // Removes size - currentStep - 1 entries from the end. With five steps and
                // currentStep 2, steps 4 and 3 go and the new bitmap becomes step 3.
                for (i in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
                    ThisUtils.PICTURE_EDIT.removeLast()
                }
            }
            // The saved step is the fl view as drawn on screen, not the source bitmap.
            ThisUtils.PICTURE_EDIT.addLast(
                ImageUtils.getViewBitmap(
                    findViewById(R.id.fl)
                )
            )
            // Cancel finishes without setting a result, so only this path reports RESULT_OK to the
            // caller.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun isStatusTextBlack() = false

    override fun getContentViewId() = R.layout.activity_picture_edit_background


}
