/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.zenvetia.calligraphy.base.view;

public final class EmptyViewMarkerA {
}
