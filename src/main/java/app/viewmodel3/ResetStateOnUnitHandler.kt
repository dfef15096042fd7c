/*
 * On a Unit result, posts a Unit success to owner's eventState.
 */
package app.viewmodel3

import app.fragments.postSuccess

class ResetStateOnUnitHandler(
    private val owner: SeltaDorViewModel,
) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        owner.eventState.postSuccess(Unit)
    }
}
