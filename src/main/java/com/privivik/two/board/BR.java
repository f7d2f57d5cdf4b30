/*
 * Data binding ID holder with a single field, _all, equal to 0.
 */
package com.privivik.two.board;

public class BR {
  public static final int _all = 0;
}
