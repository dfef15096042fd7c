/*
 * Turns the single card's toggle into a plan choice: checked gives SINGLE, unchecked gives
 * NO_PLAN, passed to onSelect.
 */
package br.com.garnovel.feature_my_account.premium_truck

import seltador.SeltaDorPlanType

internal class SingleToggleHandler(
    private val onSelect: (SeltaDorPlanType) -> Unit
    ) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        onSelect.invoke(if (checked) SeltaDorPlanType.SINGLE else SeltaDorPlanType.NO_PLAN)
    }
}
