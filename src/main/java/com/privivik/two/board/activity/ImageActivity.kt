/*
 * Shows a single image from a path passed in the intent. show stores the path under the PATH key,
 * and init reads it back. If the path is missing or empty, init closes the screen; otherwise Glide
 * loads the image into photo_view.
 */
package com.privivik.two.board.activity

import android.content.Context

import com.bumptech.glide.Glide
import com.privivik.two.board.R
import com.privivik.two.board.ad.AdActivity

import kotlinx.android.synthetic.main.activity_image.*

import org.jetbrains.anko.startActivity

class ImageActivity : AdActivity() {

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        val path = intent.getStringExtra(paramsPath)
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        Glide.with(this).load(path).into(photo_view)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_image
    }

    companion object {
        private const val paramsPath = "PATH"

        @JvmStatic
        fun show(context: Context?, path: String) {
            context?.startActivity<ImageActivity>(paramsPath to path)
        }
    }
}
