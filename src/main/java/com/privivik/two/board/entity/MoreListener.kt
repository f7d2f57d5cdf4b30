/*
 * Single-method callback that receives an integer position when invoked.
 */
package com.privivik.two.board.entity

interface MoreListener {
    fun click(position: Int);
}
