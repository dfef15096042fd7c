/*
 * Marks unitResults successful once the status deletion finishes; the incoming value is ignored.
 */
package app.cardrequest

import app.fragments.postSuccess

class UnitResultEmitter(private val viewModel: CardRequestViewModel) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        viewModel.getUnitResults().postSuccess(Unit)
    }

}
