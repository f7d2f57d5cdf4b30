package com.privivik.two.board.activity

import android.view.animation.Animation

/**
 * Listener for the editor's panels sliding out. QMUIViewHelper.slideOut hides the panel when the
 * slide ends, before it calls this listener.
 */
class SlideOutAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
