// Stands in for the MagicShow image-editing library's filter list (no published artifact).
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE,
    WARM,
    COOL,
    SEPIA,
    GRAY
}
