/*
 * Shared no-op lambda that serves as the default toolbarCloseClick, so that field is never null.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

internal val EmptyAction: () -> Unit = {}
