/*
 * Stand-in for the Flutter engine (io.flutter, not served; it would also need the native engine).
 * Only the members the app calls; channels go through an in-process messenger that tests and the
 * start command drive as the Dart side.
 */
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

/** The engine's plugins: attached to the engine when added, and to the activity that hosts it. */
public final class PluginRegistry {
    private final FlutterEngine engine;
    private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private ActivityPluginBinding activityBinding;

    PluginRegistry(FlutterEngine engine) {
        this.engine = engine;
    }

    public void add(FlutterPlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) return;
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(engine.pluginBinding());
        if (activityBinding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public boolean has(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.containsKey(pluginClass);
    }

    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.get(pluginClass);
    }

    public void attachToActivity(Activity activity) {
        // A second attach replaces the binding without calling onDetachedFromActivity; Flutter's
        // registry detaches plugins from the previous host first.
        activityBinding = new ActivityPluginBinding(activity);
        for (FlutterPlugin p : plugins.values()) {
            if (p instanceof ActivityAware) ((ActivityAware) p).onAttachedToActivity(activityBinding);
        }
    }

    public void detachFromActivity() {
        if (activityBinding == null) return;
        for (FlutterPlugin p : plugins.values()) {
            if (p instanceof ActivityAware) ((ActivityAware) p).onDetachedFromActivity();
        }
        activityBinding = null;
    }

    public boolean onNewIntent(Intent intent) {
        return activityBinding != null && activityBinding.onNewIntent(intent);
    }

    void removeAll() {
        detachFromActivity();
        for (FlutterPlugin p : plugins.values()) p.onDetachedFromEngine(engine.pluginBinding());
        plugins.clear();
    }
}
