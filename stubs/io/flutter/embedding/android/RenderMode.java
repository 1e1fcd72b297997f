/* Stand-in for the Flutter engine (io.flutter, not served): how a Flutter view would draw. */
package io.flutter.embedding.android;

public enum RenderMode {
    surface, texture, image
}
