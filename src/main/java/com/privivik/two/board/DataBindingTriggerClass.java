/*
 * Empty public class with no fields or methods.
 */
package com.privivik.two.board;

public class DataBindingTriggerClass {
}
