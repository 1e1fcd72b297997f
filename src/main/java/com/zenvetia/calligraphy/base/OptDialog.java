/*
 * Adds nothing of its own: the protected constructor passes the builder straight to BaseOptDialog.
 */
package com.zenvetia.calligraphy.base;

/**
 * The name VersionUpdateEvent uses for BaseOptDialog: OptDialog.OptDialogBuilder is the inherited
 * BaseOptDialog.OptDialogBuilder, and its build() gives a BaseOptDialog.
 */
public class OptDialog extends BaseOptDialog {

    protected OptDialog(OptDialogBuilder builder) {
        super(builder);
    }
}
