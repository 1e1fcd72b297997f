/*
 * Stand-in for the Flutter engine (io.flutter, not served; it would also need the native engine).
 * Only the members the app calls; channels go through an in-process messenger that tests and the
 * start command drive as the Dart side.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins = new PluginRegistry(this);
    private FlutterPlugin.FlutterPluginBinding binding;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    FlutterPlugin.FlutterPluginBinding pluginBinding() {
        if (binding == null) binding = new FlutterPlugin.FlutterPluginBinding(context, dartExecutor);
        return binding;
    }

    public void destroy() {
        // Only detaches and drops plugins; Flutter's destroy also stops the Dart isolate and
        // native engine, after which the engine is unusable.
        plugins.removeAll();
    }
}
