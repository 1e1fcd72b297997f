/*
 * Empty final class with no members or behavior.
 */
package com.zenvetia.calligraphy.utils;

public final class UtilsPlaceholder {
}
