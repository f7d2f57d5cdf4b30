/*
 * Holds an optional DataVoice that stays null until it is assigned.
 */
package com.privivik.two.board.entity

class SingleVoice {
    var data: DataVoice? = null

}
