/*
 * Month and year callback that first closes the date picker, then emits UpdateDate with both
 * values.
 */
package br.com.garnovel.feature_my_account.drawing_winners

class EmitIndexedActionPair(
    private val onAction: (BraleVexAction) -> Unit
) : (Int, Int) -> Unit {
    override fun invoke(month: Int, year: Int) {
        onAction(BraleVexAction.UpdateShowDatePicker(false))
        onAction(BraleVexAction.UpdateDate(month, year))
    }
}
