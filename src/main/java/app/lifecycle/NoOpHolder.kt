/*
 * Holds one shared EMPTY instance of a nested subclass of NoOpBase.
 */
package app.lifecycle

class NoOpHolder {

    class NoOpObject : NoOpBase()

    companion object {
        val EMPTY: NoOpObject = NoOpObject()
    }
}
