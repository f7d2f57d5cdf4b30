/*
 * Puts text onto the picture stored at index currentStep of ThisUtils.PICTURE_EDIT. The colour and
 * typeface lists set the preview text view and are handed to the input dialog, whose confirmed
 * content becomes the preview text. Confirm drops the steps after currentStep, appends a snapshot
 * of the R.id.fl view as the newest step and returns RESULT_OK, while cancel just finishes.
 */
package com.privivik.two.board.activity.picture.edit

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity
import com.privivik.two.board.adapter.TxtColorAdapter
import com.privivik.two.board.adapter.TypefaceAdapter
import com.privivik.two.board.util.ImageUtils
import com.privivik.two.board.util.ThisUtils
import com.privivik.two.board.view.PictureEditWrittenDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * The text step: text typed in PictureEditWrittenDialog is put onto the picture of currentStep in
 * the chosen colour and typeface.
 */
class WrittenActivity : AdActivity() {

    /**
     * Starts at the first palette entry and is passed to the input dialog, so the dialog opens in
     * the colour last picked.
     */
    private var textColor = ThisUtils.getColors()[0]
    private var textTypeface: Typeface = Typeface.DEFAULT

    override fun init() {
        val currentStep = intent.getIntExtra("currentStep", -1)
        // Without a step there is no picture to write on.
        if (currentStep == -1) {
            finish()
            return
        }
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2))

        findViewById<ImageView>(R.id.picture).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
        val written = findViewById<TextView>(R.id.tv_picture_edit_written)
        written.setTextColor(textColor)

        val colorAdapter = TxtColorAdapter()
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.updateCheckPosition(position)) {
                textColor = colorAdapter.getItem(position)
                written.setTextColor(textColor)
            }
        }
        findViewById<RecyclerView>(R.id.recycler_txt_color).also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.adapter = colorAdapter
        }

        // Entry 0 is the system font; the others are font files in the assets.
        val fonts = arrayListOf("", "fonts/DejaVuSerif.ttf")
        val typefaceAdapter = TypefaceAdapter(fonts)
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.updateCheckPosition(position)) {
                // Any position other than 0 loads its asset file again on each pick, and the same
                // typeface also goes to the next dialog.
                textTypeface = if (position == 0) Typeface.DEFAULT else Typeface.createFromAsset(assets, fonts[position])
                written.typeface = textTypeface
            }
        }
        findViewById<RecyclerView>(R.id.recycler_typeface).also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = typefaceAdapter
        }

        findViewById<TextView>(R.id.tv_picture_edit_written_input).setOnClickListener {
            // Each tap builds a new dialog with the current colour and typeface, and the content
            // it hands back replaces the preview text.
            PictureEditWrittenDialog(this)
                .setContentColor(textColor)
                .setContentTypeface(textTypeface)
                .setOnClickBottomListener { content -> written.text = content }
                .show()
        }

        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener {
            // Finishing without setResult leaves the caller with RESULT_CANCELED and the list of
            // steps unchanged.
            finish()
        }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            // Drop the steps after the current one before adding the new result
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                // For example, with size 5 and currentStep 2, i runs over 1 and 2, so two removals
                // leave steps 0 to 2 and the new result becomes step 3.
                for (i in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
                    ThisUtils.PICTURE_EDIT.removeLast()
                }
            }
            // The picture with its text, as the screen shows it.
            ThisUtils.PICTURE_EDIT.addLast(ImageUtils.getViewBitmap(findViewById(R.id.fl)))
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * False makes BaseActivity.onCreate set white status bar text.
     */
    override fun isStatusTextBlack() = false

    override fun getContentViewId() = R.layout.activity_picture_edit_written
}
