/*
 * Holds one integer tag, fixed when the object is built.
 */
package app.callbacks;

public final class CallbackAdapter {

    public final int type;

    public CallbackAdapter(int type) { this.type = type; }
}
