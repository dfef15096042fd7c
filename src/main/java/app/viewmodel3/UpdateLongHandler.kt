/*
 * Posts the received Long, unchanged, as a success into owner's dismissState.
 */
package app.viewmodel3

import app.fragments.postSuccess

class UpdateLongHandler(
    private val owner: SeltaDorViewModel,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        owner.dismissState.postSuccess(value)
    }
}
