/*
 * Stand-in for the Flutter engine (io.flutter, not served; it would also need the native engine).
 * Only the members the app calls; channels go through an in-process messenger that tests and the
 * start command drive as the Dart side.
 */
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // Flutter wraps the handler in a codec-based byte handler; this stub registers it on the
        // messenger as is.
        messenger.setMethodCallHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.invokeDart(name, method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.invokeDart(name, method, arguments, callback);
    }
}
