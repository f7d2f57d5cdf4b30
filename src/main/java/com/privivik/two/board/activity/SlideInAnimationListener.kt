package com.privivik.two.board.activity

import android.view.animation.Animation

/**
 * Listener for the editor's panels sliding in. QMUIViewHelper.slideIn shows the panel before the
 * slide starts, so nothing is left to do when it ends.
 */
class SlideInAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
