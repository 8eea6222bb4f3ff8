/*
 * Declares a parameterless perform call, typed by a Number-bounded parameter.
 */
package app.metrics

interface Action<T : Number> {
    fun perform()
}
