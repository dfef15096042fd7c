/*
 * Singleton no-argument callback whose invoke does nothing and returns at once.
 */
package app.cardregister.callbacks


internal object DefaultUnitAction : Function0<Unit> {
    override fun invoke() {}
}
