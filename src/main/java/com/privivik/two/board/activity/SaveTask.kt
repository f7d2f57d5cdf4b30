package com.privivik.two.board.activity

import android.widget.Toast
import com.privivik.two.board.R
import com.privivik.two.board.util.ImageUtils
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.graffiti.GraffitiView
import com.zero.magicshow.stickers.StickerView

/**
 * Runs off the main thread: merges the strokes and the stickers into the picture, writes it as a
 * JPG into the picture folder, then hides the loading tip, tells the user and closes the editor.
 */
class SaveTask(private val activity: PictureEditorActivity) : Runnable {

    override fun run() {
        val picture = activity.findViewById<MagicImageView>(R.id.magic_image).bitmap
        val withStrokes = ImageUtils.combineBitmap(
            picture,
            activity.findViewById<GraffitiView>(R.id.graffiti_view).paintBit
        )
        val result = ImageUtils.combineBitmap(
            withStrokes,
            activity.findViewById<StickerView>(R.id.sticker_view).createBitmap()
        )
        ImageUtils.saveBitmapJPG(activity, result)
        activity.runOnUiThread {
            activity.hideLoading()
            Toast.makeText(activity, "保存成功~", Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
