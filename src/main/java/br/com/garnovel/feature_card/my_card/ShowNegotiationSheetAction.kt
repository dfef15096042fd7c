/*
 * Shows the best-day campaign dialog for a validity window. It builds the dialog on first use and
 * caches it in bestDayDialog until DismissNegotiationSheetAction clears it.
 */
package br.com.garnovel.feature_card.my_card

import campaign.dialog.CampaignDialog
import app.fragments.showDialogOnce
import app.format.DateUtils

class ShowNegotiationSheetAction(
    private val fragment: MyCardFragment,
    private val initDate: String,
    private val endDate: String
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            if (bestDayDialog == null) {
                // The payment rule message becomes the dialog title; it is empty when payment data
                // is absent.
                val description = viewModel.payment.data?.ruleMessage ?: ""
                val dismissCallback = DismissNegotiationSheetAction(this)
                bestDayDialog = CampaignDialog().apply {
                    startDate = DateUtils.format(DateUtils.parse(initDate), "dd/MM")
                    // The qualified reference is needed because the dialog has its own endDate
                    // property.
                    this.endDate = DateUtils.formatDate(DateUtils.parse(this@ShowNegotiationSheetAction.endDate))
                    title = description
                    this.dismissCallback = dismissCallback
                }
            }
            bestDayDialog?.showDialogOnce(this@with)
        }
    }
}
