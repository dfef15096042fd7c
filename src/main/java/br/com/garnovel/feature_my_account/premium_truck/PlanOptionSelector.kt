/*
 * Function object that stores the picked plan type into the view model's planState, making it
 * current.
 */
package br.com.garnovel.feature_my_account.premium_truck

import seltador.SeltaDorPlanType
import app.viewmodel3.PlansViewModel

internal class PlanOptionSelector(private val modelStore: PlansViewModel) :
        (SeltaDorPlanType) -> Unit {
    override fun invoke(planType: SeltaDorPlanType) {
        modelStore.planState.value = planType
    }
}
