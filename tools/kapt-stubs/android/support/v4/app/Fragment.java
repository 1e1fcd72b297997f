package android.support.v4.app;

/**
 * Seen by kapt only (never compiled into the app): arouter-compiler 1.5.2 looks up this
 * pre-AndroidX type by name and fails when it is missing.
 */
public class Fragment {}
