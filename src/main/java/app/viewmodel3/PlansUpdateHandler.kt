/*
 * Posts the received plans list, as given, as a success into PlansViewModel's current plans state,
 * including empty lists.
 */
package app.viewmodel3

import app.fragments.postSuccess
import seltador.SeltaDorAvailablePlansModel

class PlansUpdateHandler(
    private val viewModel: PlansViewModel,
) : (List<SeltaDorAvailablePlansModel>) -> Unit {
    override fun invoke(plans: List<SeltaDorAvailablePlansModel>) {
        viewModel.getPlansState().postSuccess(plans)
    }
}
