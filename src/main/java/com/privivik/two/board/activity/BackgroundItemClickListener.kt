package com.privivik.two.board.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A tap on the background grid opens that icon for drawing, as the board's type 3 does.
 */
class BackgroundItemClickListener(private val activity: PictureEditorActivity) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity.checkPos = position
        activity.type = 3
        activity.initBackground()
    }
}
