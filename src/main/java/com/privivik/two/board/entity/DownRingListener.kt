/*
 * Callback interface whose one method receives an integer position.
 */
package com.privivik.two.board.entity

interface DownRingListener {
    fun click(position: Int)

}
