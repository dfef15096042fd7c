/*
 * Function object that does nothing; EMPTY is one shared instance for default handlers.
 */
package ui.list

class EmptyAction : () -> Unit {
    override fun invoke() {
        // No action
    }

    companion object {
        val EMPTY = EmptyAction()
    }
}
