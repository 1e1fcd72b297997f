/*
 * Declares a one-method interface whose canDismiss method returns a boolean.
 */
package com.zenvetia.calligraphy.base;

public interface Dismissible {
    boolean canDismiss();
}
