/*
 * Wraps a mutable list of VoiceEntity items that starts out empty.
 */
package com.privivik.two.board.entity

import java.util.ArrayList

class DataVoice {
    var list: MutableList<VoiceEntity> = ArrayList<VoiceEntity>()
}
