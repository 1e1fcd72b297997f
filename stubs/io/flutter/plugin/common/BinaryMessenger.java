/*
 * Stand-in for the Flutter engine (io.flutter, not served; it would also need the native engine).
 * Only the members the app calls; channels go through an in-process messenger that tests and the
 * start command drive as the Dart side.
 */
package io.flutter.plugin.common;

/** The messenger that channels register on. */
public interface BinaryMessenger {
    /**
     * Flutter's real messenger sends encoded bytes; this takes handlers directly.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    /** A call from native code to the Dart side of a method channel. */
    void invokeDart(String channel, String method, Object arguments, MethodChannel.Result result);
}
