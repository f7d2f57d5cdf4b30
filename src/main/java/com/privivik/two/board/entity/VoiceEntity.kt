/*
 * Holds three strings, title, typeimg and hurl, which the constructor initialises to empty.
 */
package com.privivik.two.board.entity

class VoiceEntity {
    var title: String
    var typeimg: String
    var hurl: String   //音频地址

    constructor() {
        title = ""
        typeimg = ""
        hurl = ""
    }
}
