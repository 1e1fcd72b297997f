/* Stand-in for the Flutter engine (io.flutter, not served): whether a Flutter view would be see-through. */
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque, transparent
}
