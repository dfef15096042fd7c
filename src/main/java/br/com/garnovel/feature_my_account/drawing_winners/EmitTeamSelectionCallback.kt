/*
 * Callback bound to one item that emits UpdateTabList(true), then reports its stored index and the
 * product type's code to onItemSelected.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import insurance.query.ProductType

class EmitTeamSelectionCallback(
    private val onAction: (BraleVexAction) -> Unit,
    private val onItemSelected: (Int?, Int?) -> Unit,
    private val index: Int,
    private val productType: ProductType
) : () -> Unit {
    override fun invoke() {
        onAction(BraleVexAction.UpdateTabList(true))
        onItemSelected(index, productType.code)
    }
}
