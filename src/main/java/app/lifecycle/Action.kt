/*
 * Defines a runnable action contract with one shared do-nothing instance, EMPTY.
 */
package app.lifecycle

interface Action {

    fun execute()

    companion object {

        class EmptyAction : BaseAction()

        val EMPTY: Action = EmptyAction()
    }
}
