package com.privivik.two.board.activity

import android.graphics.BitmapFactory
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.privivik.two.board.util.ThisUtils

/**
 * A tap on the background grid puts that icon into the editor the way a loaded picture is put
 * there, ready for drawing and stickers.
 */
class BackgroundItemClickListener(private val activity: PictureEditorActivity) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bitmap = BitmapFactory.decodeResource(activity.resources, ThisUtils.getIcon()[position])
        ImageLoadTarget(activity).onResourceReady(bitmap, null)
    }
}
