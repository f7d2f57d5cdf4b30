/*
 * Pairs a required tab title with an optional tag that defaults to empty.
 */
package com.privivik.two.board.entity

class RingTonesTab(var title:String,var tag:String="") {

}
