/*
 * Runs a picture editor screen that stacks a GL image view, a sticker layer, a doodle layer and a
 * crop view at one shared size over the same picture. The launch extra "type" picks the start: 1
 * loads a file path through Glide, 3 decodes one of the built-in icons and opens the doodle tools,
 * and 2 fills the background panel with an icon grid. Doodle strokes are merged into the image
 * view's bitmap by ImageUtils.combineBitmap, and the crop view is then given that same bitmap so
 * both stay in step. Saving is refused until doodle mode has been entered once; it then locks the
 * sticker layer and runs SaveTask on a new thread. The bottom panels for backgrounds, stickers and
 * doodle tools are swapped with 200 ms slide animations.
 */
package com.privivik.two.board.activity

import android.Manifest
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity
import com.privivik.two.board.adapter.GraffitiColorAdapter
import com.privivik.two.board.adapter.IconAdapter
import com.privivik.two.board.adapter.StickerAdapter
import com.privivik.two.board.decoration.GridSpaceItemDecoration
import com.privivik.two.board.entity.PickerMediaParameter
import com.privivik.two.board.util.ImageUtils
import com.privivik.two.board.util.MyPermissionsUtils
import com.privivik.two.board.util.ThisUtils
import com.privivik.two.board.view.PickerMediaContract
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.common.base.MagicBaseView
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.crop.CropImageView
import com.zero.magicshow.graffiti.GraffitiView
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import java.io.File
import org.jetbrains.anko.startActivity

class PictureEditorActivity : AdActivity() {

    /**
     * File path of the picture to edit, read from the paramsPath extra in mode 1 only.
     */
    private var path: String? = null
    /**
     * Set to true only by initGraffti; save() refuses to run while it is false.
     */
    private var isCheckImg = false
    /**
     * Editor mode from the launch extra; the doodle cancel button later switches it to 2 while the
     * screen is open.
     */
    var type = -1
    /**
     * Index into ThisUtils.getIcon() for the icon decoded in mode 3; it defaults to 0 because
     * show() never passes it.
     */
    private var checkPos = -1

    /**
     * Launcher for the media picker, registered in init(); initSticker's local-picture button
     * dereferences it with !!.
     */
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_editor
    }

    override fun init() {
        // A missing extra reads as 0, which falls into the else branch below; initBackground then
        // only runs its slide animations and fills no grid.
        type = intent.getIntExtra(
            "type",
            0
        )

        checkPos = intent.getIntExtra(
            "checkPos",
            0
        )

        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightImageButton(
            R.mipmap.ic_save_diy,
            R.id.top_bar_right_image
        ).setOnClickListener {
            save()
        }
        if (type == 1) {
            findViewById<QMUITopBarLayout>(R.id.topBar)
                .setTitle("头像DIY")
            path = intent.getStringExtra(paramsPath)
            // An empty or missing path shows a toast and closes the screen, and the return also
            // skips the picker registration and banner setup below.
            if (path.isNullOrEmpty() || !File(path).exists()) {
                Toast.makeText(this, "图片有误或不存在！", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            // The loading dialog opens here, before ImageLoadTarget receives the decoded bitmap.
            showLoadingC("加载图片中...")
            Glide.with(this)
                .asBitmap()
                .load(path)
                .into(ImageLoadTarget(this))
        } else {
            findViewById<QMUITopBarLayout>(R.id.topBar)
                .setTitle("画板")
            initBackground()
        }
        // Only results tagged with request code 1, the code set by initSticker's launch, are
        // handled; the first picked item's path is added as a sticker.
        pickerMedia = registerForActivityResult(PickerMediaContract()) {
            if (it.isPicker && it.requestCode == 1) {
                StickerUtils.addSticker2(
                    findViewById<StickerView>(R.id.sticker_view),
                    it.resultData[0].path
                )
            }
        }

        showSecondPageAd_TwoBanner(
            findViewById(R.id.bannerView),
            findViewById(R.id.adContainer)
        )
    }

    /**
     * When the ad closes, storage permission is requested through MyPermissionsUtils and save()
     * runs only from the granted callback.
     */
    override fun adCloseCallBack() {
        super.adCloseCallBack()
        MyPermissionsUtils.requestPermissionsTurn(
            this,
            object : MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    save()
                }

            },
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
    }

    /**
     * Shows the background panel and hides the sticker panel, then fills the panel according to
     * type.
     */
    private fun initBackground() {
        slideIn(findViewById(R.id.rl_background))
        slideOut(findViewById(R.id.rl_watermark))
        if (type == 2) {

            // Mode 2 shows the built-in icons in a 4-column grid with 5 dp gaps; taps go to
            // BackgroundItemClickListener.
            val adapter =
                IconAdapter(ThisUtils.getIcon())
            adapter.setOnItemClickListener(
                BackgroundItemClickListener(
                    this
                )
            )
            findViewById<RecyclerView>(R.id.recycler_background).layoutManager =
                GridLayoutManager(mActivity, 4)
            findViewById<RecyclerView>(R.id.recycler_background).addItemDecoration(
                GridSpaceItemDecoration(
                    4,
                    QMUIDisplayHelper.dp2px(mActivity, 5),
                    QMUIDisplayHelper.dp2px(mActivity, 5)
                )
            )
            findViewById<RecyclerView>(R.id.recycler_background).adapter =
                adapter
        } else if (type == 3) {
            // checkPos must be a valid index into the icon list, or this lookup throws; the same
            // bitmap feeds both the GL view and the crop view.
            var bmap = BitmapFactory.decodeResource(resources, ThisUtils.getIcon()[checkPos])
            findViewById<MagicImageView>(R.id.magic_image).setGLScaleType(MagicBaseView.ScaleType.FIT_XY)
            findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(bmap)
            findViewById<MagicImageView>(R.id.magic_image).setZOrderOnTop(false)
            findViewById<CropImageView>(R.id.crop_image).setImageBitmap(bmap)
            findViewById<MagicImageView>(R.id.magic_image).refreshDisplay()

            // Posting defers the sizing until the frame has been laid out, so its width and height
            // are not still zero when updateImgSize divides by them.
            findViewById<FrameLayout>(R.id.fl_picture_editor).post {
                updateImgSize(bmap.width, bmap.height)
            }
            initGraffti()
        }
    }

    /**
     * Shows the sticker panel in place of the background panel; tapping a cell adds the sticker at
     * the same position in ThisUtils.getSticker().
     */
    internal fun initSticker() {
        slideIn(findViewById(R.id.rl_watermark))
        slideOut(findViewById(R.id.rl_background))
        val adapter = StickerAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            StickerUtils.addSticker(
                findViewById<StickerView>(R.id.sticker_view),
                ThisUtils.getSticker()[position]
            )
        }

        findViewById<RecyclerView>(R.id.recycler_watermark).layoutManager =
            GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.recycler_watermark).addItemDecoration(
            GridSpaceItemDecoration(
                5,
                QMUIDisplayHelper.dp2px(mActivity, 10),
                QMUIDisplayHelper.dp2px(mActivity, 10)
            )
        )
        findViewById<RecyclerView>(R.id.recycler_watermark).adapter =
            adapter
        // Pending doodle strokes are merged into the image first, so a sticker picked from the
        // device is added on top of the current drawing.
        findViewById<TextView>(R.id.qib_local).setOnClickListener {
            sureApplyGraffiti()
            pickerMedia!!.launch(
                PickerMediaParameter().picture().min(1)
                    .requestCode(1)
            )
        }

    }

    /**
     * Enters doodle mode: marks an image as chosen for save(), shows the drawing layer and its
     * tool panel, and sets up the colour strip, eraser toggle and width slider.
     */
    internal fun initGraffti() {
        isCheckImg = true
        findViewById<GraffitiView>(R.id.graffiti_view).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_graffiti).visibility = View.VISIBLE
        // Cancelling leaves doodle mode for the icon grid by setting type to 2 and rebuilding the
        // background panel.
        findViewById<QMUIAlphaImageButton>(R.id.cancel_graffiti).setOnClickListener {
            slideOut(findViewById(R.id.rl_graffiti))
            slideIn(findViewById(R.id.rl_background))
            type = 2
            initBackground()
        }

        // Starts in white, which is also the first entry of getColor(), so the initial brush
        // matches the strip's first swatch.
        findViewById<GraffitiView>(R.id.graffiti_view).setColor(Color.WHITE)
        val adapter = GraffitiColorAdapter(getColor())
        // The colour is applied only when updateCheckPosition returns true for the tapped item.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.updateCheckPosition(position)) {
                findViewById<GraffitiView>(R.id.graffiti_view).setColor(adapter.getItem(position))
            }
        }
        findViewById<RecyclerView>(R.id.recycler_graffiti).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.recycler_graffiti).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        findViewById<RecyclerView>(R.id.recycler_graffiti).adapter =
            adapter

        // Toggles between eraser and brush; the seek bar shows the width of the active tool
        findViewById<QMUIAlphaImageButton>(R.id.ib_graffiti_rubber).setOnClickListener {
            findViewById<QMUIAlphaImageButton>(R.id.ib_graffiti_rubber).isSelected =
                !findViewById<QMUIAlphaImageButton>(R.id.ib_graffiti_rubber).isSelected
            findViewById<GraffitiView>(R.id.graffiti_view).setEraser(
                findViewById<QMUIAlphaImageButton>(R.id.ib_graffiti_rubber).isSelected
            )
            // The slider shows the active tool's width minus 5, so an eraser width of 20 puts the
            // progress at 15 and the label at 20.
            findViewById<SeekBar>(R.id.seek_bar_graffiti).progress =
                (if (findViewById<QMUIAlphaImageButton>(R.id.ib_graffiti_rubber).isSelected) {
                    findViewById<QMUIAlphaImageButton>(R.id.ib_graffiti_rubber).setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )
                    findViewById<GraffitiView>(R.id.graffiti_view).eraserWidth
                } else {
                    findViewById<QMUIAlphaImageButton>(R.id.ib_graffiti_rubber).setColorFilter(
                        Color.parseColor(
                            "#CCCCCC"
                        )
                    )
                    findViewById<GraffitiView>(R.id.graffiti_view).graffitiWidth
                }).toInt() - 5
        }

        findViewById<SeekBar>(R.id.seek_bar_graffiti).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label adds the same offset of 5 back onto the progress, so a progress of 0
                // reads as a width of 5.
                findViewById<TextView>(R.id.tv_graffiti_size).text = "粗细：${progress + 5}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // A width is written only when the user lets go of the slider; a progress set by the
            // eraser toggle only changes the label. The width goes to the eraser or the brush,
            // whichever is active.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (findViewById<GraffitiView>(R.id.graffiti_view).isEraser) {
                    findViewById<GraffitiView>(R.id.graffiti_view).setEraserWidth(findViewById<SeekBar>(R.id.seek_bar_graffiti).progress + 5f)
                } else {
                    findViewById<GraffitiView>(R.id.graffiti_view).setGraffitiWidth(findViewById<SeekBar>(R.id.seek_bar_graffiti).progress + 5f)
                }
            }

        })
        slideOut(findViewById(R.id.rl_background))
        slideIn(findViewById(R.id.rl_graffiti))
    }

    /**
     * Builds the doodle palette of 21 colours, white and black first.
     */
    private fun getColor(): ArrayList<Int> {
        val result = ArrayList<Int>()
        val color = intArrayOf(
            Color.WHITE, Color.BLACK,
            Color.parseColor("#f44336"),
            Color.parseColor("#e91e63"),
            Color.parseColor("#9c27b0"),
            Color.parseColor("#673ab7"),
            Color.parseColor("#3f51b5"),
            Color.parseColor("#2196f3"),
            Color.parseColor("#03a9f4"),
            Color.parseColor("#00bcd4"),
            Color.parseColor("#009688"),
            Color.parseColor("#4caf50"),
            Color.parseColor("#8bc34a"),
            Color.parseColor("#cddc39"),
            Color.parseColor("#ffeb3b"),
            Color.parseColor("#ffc107"),
            Color.parseColor("#ff9800"),
            Color.parseColor("#ff5722"),
            Color.parseColor("#795548"),
            Color.parseColor("#9e9e9e"),
            Color.parseColor("#607d8b")
        )
        color.forEach {
            result.add(it)
        }
        return result
    }

    /**
     * Merges the stickers into the image: the sticker layer is locked while it is rendered to a
     * bitmap, combined with the GL view's bitmap, and then unlocked and emptied. The crop view
     * gets the merged result too.
     */
    private fun sureApplySticker() {
        findViewById<StickerView>(R.id.sticker_view).setLocked(true)
        val paintBit = findViewById<StickerView>(R.id.sticker_view).createBitmap()
        val bit = ImageUtils.combineBitmap(findViewById<MagicImageView>(R.id.magic_image).bitmap,
            paintBit
        )
        findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(bit)
        findViewById<MagicImageView>(R.id.magic_image).refreshDisplay()
        findViewById<CropImageView>(R.id.crop_image).setImageBitmap(findViewById<MagicImageView>(R.id.magic_image).bitmap)
        findViewById<StickerView>(R.id.sticker_view).setLocked(false)
        findViewById<StickerView>(R.id.sticker_view).removeAllStickers()
    }

    /**
     * Merges the doodle layer's bitmap into the GL view and the crop view, then resets and hides
     * the doodle layer; drawing stays off until initGraffti shows it again.
     */
    private fun sureApplyGraffiti() {
        val paintBit = findViewById<GraffitiView>(R.id.graffiti_view).paintBit
        val bit = ImageUtils.combineBitmap(
            findViewById<MagicImageView>(R.id.magic_image).bitmap,
            paintBit
        )
        findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(bit)
        findViewById<MagicImageView>(R.id.magic_image).refreshDisplay()
        findViewById<CropImageView>(R.id.crop_image).setImageBitmap(
            findViewById<MagicImageView>(R.id.magic_image).bitmap
        )
        findViewById<GraffitiView>(R.id.graffiti_view).reset()
        findViewById<GraffitiView>(R.id.graffiti_view).visibility = View.GONE
    }

    /**
     * Panels enter from the bottom and leave toward the bottom, each over 200 ms.
     */
    private fun slideIn(view: View) {
        QMUIViewHelper.slideIn(
            view,
            200,
            SlideInAnimationListener(),
            true,
            QMUIDirection.BOTTOM_TO_TOP
        )
    }

    private fun slideOut(view: View) {
        QMUIViewHelper.slideOut(view, 200, SlideOutAnimationListener(), true, QMUIDirection.TOP_TO_BOTTOM)
    }

    // Fits the image, sticker and crop views into the editor frame, keeping the image's aspect ratio
    internal fun updateImgSize(width: Int, height: Int) {
        val layoutParams = findViewById<MagicImageView>(R.id.magic_image).layoutParams
        val width2Height = width.toFloat() / height
        val windowWidth2Height = findViewById<FrameLayout>(R.id.fl_picture_editor).width.toFloat() / findViewById<FrameLayout>(R.id.fl_picture_editor).height
        if (width2Height > windowWidth2Height) {
            layoutParams.width = findViewById<FrameLayout>(R.id.fl_picture_editor).width
            layoutParams.height = (findViewById<FrameLayout>(R.id.fl_picture_editor).width / width2Height).toInt()
        } else {
            layoutParams.width = (width2Height * findViewById<FrameLayout>(R.id.fl_picture_editor).height).toInt()
            layoutParams.height = findViewById<FrameLayout>(R.id.fl_picture_editor).height
        }
        findViewById<MagicImageView>(R.id.magic_image).layoutParams = layoutParams
        // The sticker and crop views copy the image view's size so that drawn and cropped
        // positions line up with the picture.
        val layoutParams2 = findViewById<StickerView>(R.id.sticker_view).layoutParams
        layoutParams2.width = layoutParams.width
        layoutParams2.height = layoutParams.height
        findViewById<StickerView>(R.id.sticker_view).layoutParams = layoutParams2
        val layoutParams3 = findViewById<CropImageView>(R.id.crop_image).layoutParams
        layoutParams3.width = layoutParams.width
        layoutParams3.height = layoutParams.height
        findViewById<CropImageView>(R.id.crop_image).layoutParams = layoutParams3
    }

    companion object {

        /**
         * Extra key under which show() passes the file path that init() reads in mode 1.
         */
        private const val paramsPath = "paramsPath"
        private const val paramsType = "paramsType"

        @JvmStatic
        fun show(
            context: Context?, path: String, type: Int
        ) {
            // Nothing happens for a null context. The mode goes under the literal key "type" that
            // init() reads, and no checkPos is sent.
            context?.run {
                startActivity<PictureEditorActivity>(
                    paramsPath to path,
                    "type" to type
                )
            }
        }
    }

    private fun save() {
        // A toast asks the user to choose a drawing board first, and nothing is saved.
        if (!isCheckImg) {
            Toast.makeText(this, "请先选择画板", Toast.LENGTH_SHORT).show()
            return
        }
        showLoadingC("保存中...")
        // The sticker layer stays locked while SaveTask runs on its own thread.
        findViewById<StickerView>(R.id.sticker_view).setLocked(true)
        Thread(
            SaveTask(
                this
            )
        ).start()
    }

    override fun doOnBackPressed() {
        // Back on an open crop panel acts as a tap on its cancel button instead of leaving the
        // screen.
        if (findViewById<RelativeLayout>(R.id.rl_crop).visibility == View.VISIBLE) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_cancel_crop).performClick()
        } else {
            super.doOnBackPressed()
        }
    }
}
