/*
 * Lets the user draw over an image whose path arrives in the intent, then save the merged picture.
 * init reads the path and calls initView. initView loads the bitmap once the frame is laid out,
 * fits the frame to the image's aspect ratio and gives graffiti_view the same size, so strokes
 * line up with the picture. A color list, an eraser toggle and a seek bar set the color, mode and
 * stroke width on graffiti_view. Saving first asks for storage permission, then merges the shown
 * bitmap with graffiti_view.paintBit on a background thread.
 */
package com.privivik.two.board.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity
import com.privivik.two.board.adapter.GraffitiColorAdapter
import com.privivik.two.board.util.ImageUtils
import com.privivik.two.board.util.MyPermissionsUtils
import com.hjq.permissions.Permission

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_fun_graffiti.*

import org.jetbrains.anko.startActivity

class GraffitiActivity : AdActivity() {

    /**
     * Set from the "picturePath" extra in init before initView passes it to Glide; null if the
     * extra is absent.
     */
    private var imagePath: String? = null

    override fun init() {
        topBar.setTitle("涂鸦")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener { save() }

        imagePath = intent.getStringExtra("picturePath")
        // Must come after imagePath is assigned, because the Glide load inside initView reads it.
        initView()
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    private fun save() {
        // doSave is reached only through the havePermission callback.
        MyPermissionsUtils.requestPermissionsTurn(this, object : MyPermissionsUtils.HavePermissionListener {
            override fun havePermission() {
                doSave()
            }
        }, *Permission.Group.STORAGE)
    }

    private fun initView() {
        showLoading("正在加载图片...")
        // post defers the load until fl_img has been measured, so its width and height are real
        // sizes and not 0.
        fl_img.post {
            Glide.with(this).asBitmap().load(imagePath).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    hideLoading()
                    val layoutParams = fl_img.layoutParams
                    val ratio: Float = resource.width.toFloat() / resource.height
                    // The image is fitted inside the frame. For example, a 2000x1000 image (ratio
                    // 2.0) in a 1080x1500 frame (ratio 0.72) takes the first branch and becomes
                    // 1080x540. A taller image keeps the full height and scales its width instead.
                    if (ratio > (fl_img.width.toFloat()) / fl_img.height) {
                        layoutParams.width = fl_img.width
                        layoutParams.height = (fl_img.width / ratio).toInt()
                    } else {
                        layoutParams.width = (ratio * fl_img.height).toInt()
                        layoutParams.height = fl_img.height
                    }

                    fl_img.layoutParams = layoutParams
                    // The drawing layer gets exactly the fitted image size, so the paint bitmap
                    // matches the displayed picture.
                    graffiti_view.setGraffitiSize(layoutParams.width, layoutParams.height)
                    iv_image.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    hideLoading()
                    showErrorTip(topBar, "图片加载失败！")
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }

        // The starting color matches index 0 of the getColor palette.
        graffiti_view.color = Color.WHITE

        val colorAdapter = GraffitiColorAdapter(getColor())
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.updateCheckPosition(position)) {
                graffiti_view.color = colorAdapter.getItem(position)
            }
        }
        recycler_graffiti.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (recycler_graffiti.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_graffiti.adapter = colorAdapter
        ib_graffiti_rubber.setOnClickListener {
            ib_graffiti_rubber.isSelected = !ib_graffiti_rubber.isSelected
            graffiti_view.isEraser = ib_graffiti_rubber.isSelected
            // The bar stores width minus 5, so it is reloaded with the width of the tool now
            // active. An eraser width of 20 gives progress 15.
            seek_bar_graffiti.progress = if (ib_graffiti_rubber.isSelected) {
                ib_graffiti_rubber.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
                graffiti_view.eraserWidth.toInt() - 5
            } else {
                ib_graffiti_rubber.setColorFilter(Color.parseColor("#CCCCCC"))
                graffiti_view.graffitiWidth.toInt() - 5
            }
        }
        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // A progress of 0 is shown as width 5. Setting progress in code also passes
                // through here, which keeps the label in sync.
                tv_graffiti_size.text = "粗细：${progress + 5}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Width is committed only when the user releases the bar. It goes to the eraser or the
            // brush depending on the current mode.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (graffiti_view.isEraser) {
                    graffiti_view.eraserWidth = seek_bar_graffiti.progress + 5.0f
                } else {
                    graffiti_view.graffitiWidth = seek_bar_graffiti.progress + 5.0f
                }
            }

        })
    }

    /**
     * Builds 21 colors in adapter order: white, black, then the 19 parsed hex values.
     */
    private fun getColor(): ArrayList<Int> {
        val colors = arrayListOf<Int>()
        colors.add(Color.WHITE)
        colors.add(Color.BLACK)

        val colorStr = arrayOf("#f44336", "#e91e63", "#9c27b0", "#673ab7", "#3f51b5", "#2196f3", "#03a9f4",
                "#00bcd4", "#009688", "#4caf50", "#8bc34a", "#cddc39", "#ffeb3b", "#ffc107", "#ff9800",
                "#ff5722", "#795548", "#9e9e9e", "#607d8b")
        for (str in colorStr) {
            colors.add(Color.parseColor(str))
        }

        return colors
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_fun_graffiti
    }

    fun doSave() {
        // isPaint false means nothing was drawn, so there is nothing to merge.
        if (!graffiti_view.isPaint) {
            showNormalTip(topBar, "未涂鸦，无需保存")
            return
        }
        // The merge needs the loaded bitmap. If the image never loaded or is not a BitmapDrawable,
        // saving is refused.
        if (iv_image.drawable !is BitmapDrawable) {
            showNormalTip(topBar, "图片错误")
            return
        }
        showLoading("正在保存...")

        //开启子线程处理图片合成
        thread {
            val bitmap = (iv_image.drawable as BitmapDrawable).bitmap
            val graffitiBitmap = ImageUtils.combineBitmap(bitmap, graffiti_view.paintBit)
            //存储图片
            ImageUtils.saveBitmapJPG(this, graffitiBitmap)
            // View and toast calls go back to the UI thread. The screen closes once the JPG has
            // been written.
            runOnUiThread {
                hideLoading()
                showToast("保存成功~")
                finish()
            }
        }
    }

    companion object {
        /**
         * Does nothing when context is null. The path goes into the "picturePath" extra that init
         * reads.
         */
        fun show(context: Context?, path: String) {
            context?.startActivity<GraffitiActivity>("picturePath" to path)
        }
    }
}
