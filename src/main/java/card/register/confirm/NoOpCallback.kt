/*
 * Shared empty callback, used as the default onClosePressed in ConfirmDataViewState.
 */
package card.register.confirm

internal val NoOpCallback: () -> Unit = {}
