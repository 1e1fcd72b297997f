/*
 * Adds the app's two Flutter plugins to an engine's plugin registry. The engine finds this class
 * by name, which is why @Keep stops shrinking from renaming or removing it.
 */
package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/** Registers the app's Flutter plugins with the engine (what the Flutter tool generates). */
@Keep
public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.tencent.cloud.chat.flutter.image_clipboard.ImageClipboardPlugin());
        flutterEngine.getPlugins().add(new com.zenvetia.yiyunguess.app_yiyun_native.AppYiyunNativePlugin());
    }
}
