// Stand-in for io.flutter.embedding.engine.loader.FlutterLoader (Flutter embedding, not served).
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    /** The default assets directory of a Flutter app bundle. */
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
