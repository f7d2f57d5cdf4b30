/*
 * Holds a ring's text fields and a visibility flag, which default to empty strings and false.
 */
package com.privivik.two.board.entity

class RingEntity(var title: String = "",var audiourl: String = "",var singer: String = "",var imgurl: String = "",
                 var duration: String = "",var isSetVisiable: Boolean = false) {
}
