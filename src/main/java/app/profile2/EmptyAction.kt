/*
 * Single shared instance for callers that must pass an action but want none.
 */
package app.profile2

// No-op callback.
object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
