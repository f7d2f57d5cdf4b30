/*
 * Holds a single url string, which the no-argument constructor sets to empty.
 */
package com.privivik.two.board.entity

class BizhiInfo {
    var url: String

    constructor() {
        url = ""
    }

    constructor(url: String) {
        this.url = url
    }

}
