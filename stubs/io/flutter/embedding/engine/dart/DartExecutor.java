/*
 * Stand-in for the Flutter engine (io.flutter, not served; it would also need the native engine).
 * Only the members the app calls; channels go through an in-process messenger that tests and the
 * start command drive as the Dart side.
 */
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The in-process messenger. Native code registers handlers on it; the Dart side (a test or the
 * start command) calls methods, listens to event channels and reads what native code sent it.
 */
public final class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private final List<MethodCall> callsToDart = new ArrayList<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) methodHandlers.remove(channel); else methodHandlers.put(channel, handler);
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) streamHandlers.remove(channel); else streamHandlers.put(channel, handler);
    }

    @Override
    public void invokeDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        callsToDart.add(new MethodCall(channel + "#" + method, arguments));
        // Nothing runs Dart here, so every call to Dart is only recorded and answered
        // notImplemented; in Flutter the Dart handler's reply reaches the result.
        if (result != null) result.notImplemented();
    }

    /** Dart side: calls a method of a channel; a channel with no handler answers notImplemented. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            // The handler runs at once on the calling thread, whereas Flutter delivers Dart's
            // calls on the platform main thread.
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }

    /** Dart side: listens to an event channel; false when nothing serves it. */
    public boolean listen(String channel, Object arguments, EventChannel.EventSink sink) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) return false;
        handler.onListen(arguments, sink);
        return true;
    }

    public void cancel(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) handler.onCancel(arguments);
    }

    /** Dart side: the calls native code made, as "channel#method" with their arguments. */
    public List<MethodCall> getCallsToDart() {
        return new ArrayList<>(callsToDart);
    }
}
