/*
 * Copies text to the system clipboard as a plain-text clip. It takes the ClipboardManager from the
 * application held by AppHolder and uses the app's package name as the clip's label, so it needs
 * no Activity context.
 */
package com.zenvetia.yiyunguess.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zenvetia.calligraphy.base.AppHolder;

/**
 * 剪切板辅助类
 */
public class ClipboardUtils {

    /**
     * 复制文本到剪切板
     */
    public static void copyToClipboard(CharSequence text) {
        final ClipboardManager cm = (ClipboardManager) AppHolder.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(AppHolder.getInstance().getApplication().getPackageName(), text));
    }

}
