/*
 * Callback interface whose only method takes an integer position.
 */
package com.privivik.two.board.entity

interface SetRingListener {
    fun click(position:Int)
}
