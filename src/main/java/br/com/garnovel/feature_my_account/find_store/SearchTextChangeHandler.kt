package br.com.garnovel.feature_my_account.find_store

import app.util.containsNonLetters

internal class SearchTextChangeHandler(
    private val onAction: (FindStoreAction) -> Unit
) : (String) -> Unit {
    override fun invoke(cep: String) {
        val isTextContainingLetters = cep.containsNonLetters()
        // The search input is updated only when containsNonLetters returns false.
        if (!isTextContainingLetters) {
            onAction(FindStoreAction.UpdateSearchInput(searchInput = cep))
        }
        // ValidateCep is sent on every change, including rejected ones.
        onAction(FindStoreAction.ValidateCep(cep = cep))
    }
}
