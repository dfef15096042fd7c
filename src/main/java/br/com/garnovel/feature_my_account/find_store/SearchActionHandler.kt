/*
 * Zero-argument callback that forwards a FindStoreAction.Search event to onAction.
 */
package br.com.garnovel.feature_my_account.find_store

internal class SearchActionHandler(
    private val onAction: (FindStoreAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(FindStoreAction.Search)
    }
}
