/*
 * Publishes a copy of the state with isNextButton set to true and every other field kept.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

internal fun ConfirmNumberViewModel.resetViewState() {
    setState(
        state.copy(
            isNextButton = true,
        )
    )
}
