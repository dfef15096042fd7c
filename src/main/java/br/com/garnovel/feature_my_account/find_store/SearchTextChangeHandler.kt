package br.com.garnovel.feature_my_account.find_store

import app.util.containsNonLetters

internal class SearchTextChangeHandler(
    private val onAction: (FindStoreAction) -> Unit
) : (String) -> Unit {
    override fun invoke(cep: String) {
        val isTextContainingLetters = cep.containsNonLetters() && cep.any { !it.isDigit() }
        // The search input is updated only when the text holds letters and spaces alone (a city)
        // or digits alone (a CEP).
        if (!isTextContainingLetters) {
            onAction(FindStoreAction.UpdateSearchInput(searchInput = cep))
        }
        // ValidateCep is sent on every change, including rejected ones.
        onAction(FindStoreAction.ValidateCep(cep = cep))
    }
}
