package dev.rotech.decode;

/**
 * Stand-in for the app's native decoder of hidden strings and server responses, which can't be had here.
 * It decodes nothing; being present, it reports itself loaded ({@link #a} and {@link #loaded} are one flag).
 */
public final class Decoder {

    public static boolean loaded = true;

    /** The loaded flag under the name the splash screen reads. */
    public static boolean a = loaded;

    private Decoder() {
    }

    /** Returns its input: this stand-in decodes nothing. */
    public static String dcs(String text) {
        return text;
    }
}
