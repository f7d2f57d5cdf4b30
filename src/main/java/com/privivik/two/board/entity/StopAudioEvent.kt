/*
 * Declares an empty class with no fields or methods.
 */
package com.privivik.two.board.entity

class StopAudioEvent {
}
