/*
 * Base action whose final execute returns at once, so every subclass inherits no-op behavior.
 */
package app.lifecycle

abstract class BaseAction : Action {

    override final fun execute() {
        return
    }
}
