/*
 * A one-argument function object that sends BalanceAction.OpenBottomSheet, with the screen and the
 * given document type, to onSelect unless the status is LOCKED.
 */
package br.com.garnovel.feature_my_account.balance

import ui.text.TransactionType

class TypeDocumentSelector(
    val status: TransactionType,
    val onSelect: (BalanceAction) -> Unit,
    val screen: BalanceExtractScreen,
) : Function1<String, Unit> {

    override fun invoke(
        typeDocument: String,
    ) {
        if (status != TransactionType.LOCKED) onSelect(BalanceAction.OpenBottomSheet(screen, typeDocument))
    }

}
