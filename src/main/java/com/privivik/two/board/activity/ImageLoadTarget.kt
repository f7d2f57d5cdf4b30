package com.privivik.two.board.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privivik.two.board.R
import com.zero.magicshow.common.base.MagicBaseView
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.crop.CropImageView

/**
 * Receives the image file of type 1 (or the tile chosen on the background grid) and puts it into
 * the editor views, the way the board's type 3 puts an icon there, then opens drawing and the
 * stickers on it.
 */
class ImageLoadTarget(private val activity: PictureEditorActivity) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.hideLoading()
        val magicImage = activity.findViewById<MagicImageView>(R.id.magic_image)
        magicImage.setGLScaleType(MagicBaseView.ScaleType.FIT_XY)
        magicImage.setImageBitmap(resource)
        magicImage.setZOrderOnTop(false)
        activity.findViewById<CropImageView>(R.id.crop_image).setImageBitmap(resource)
        magicImage.refreshDisplay()
        // Posted so the frame has its size before the image is fitted into it.
        activity.findViewById<FrameLayout>(R.id.fl_picture_editor).post {
            activity.updateImgSize(resource.width, resource.height)
        }
        activity.initGraffti()
        activity.initSticker()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.hideLoading()
        activity.showErrorTip(activity.findViewById(R.id.fl_picture_editor), "图片加载失败！")
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
