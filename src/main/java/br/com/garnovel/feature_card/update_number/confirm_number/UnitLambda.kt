package br.com.garnovel.feature_card.update_number.confirm_number

/**
 * Callback that does nothing.
 */
object UnitLambda : Function0<Unit> {

    /**
     * One shared instance, so passing it as a no-op callback allocates nothing.
     */
    override fun invoke() {}
}
