/*
 * Implements AmountListener by turning each callback into a navigation step from the held
 * fragment. Amounts and models become bundle arguments for forward navigation through
 * BottomNavUtils, while confirm, cancel and retry unwind the back stack instead. No state is kept
 * beyond the fragment, so calls can come in any order.
 */
package app.navigation5

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.format.toJsonOrEmpty
import app.navigation4.BottomNavUtils
import card.callbacks.AmountListener
import com.artech.eaplic.garnovel.R
import renegotiation.summary.RenegotiationDataModel

class PaymentNavigator(
    @JvmField val fragment: Fragment
) : AmountListener {

    override fun onConfirm() {
        BottomNavUtils.popBackStackInclusive(R.id.cardSessionStatusFragment, fragment, false)
    }

    override fun onCancel() {
        val navController = NavHostFragment.findNavController(fragment)
        // Kotlin's Boolean or does not short-circuit, so the home attempt runs even when the
        // account-home attempt already succeeded. consumed is true if either call returned true.
        val consumed = BottomNavUtils.tryNavigate(navController, R.id.myAccountHomeFragment) or
                BottomNavUtils.tryNavigate(navController, R.id.homeFragment)

        // On success, one entry is popped through the fragment's own controller. Otherwise the
        // stack is unwound to the account session status destination.
        if (consumed) {
            NavHostFragment.findNavController(fragment).popBackStack()
        } else {
            BottomNavUtils.popBackStackInclusive(R.id.myAccountSessionStatusFragment, fragment, false)
        }
    }

    override fun setAmount(amount: Double) {
        val bundle = bundleOf("argPaymentValue" to amount)
        BottomNavUtils.navigateTo(fragment, R.id.implementRenegotiationResultFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun setLimit(limit: Double?) {
        // limit may be null, and it then goes into the bundle as a null entry under the payment
        // value key.
        val bundle = bundleOf(
            "argPaymentValue" to limit,
            "argPaymentDate" to "",
            "argPaymentStatus" to 3
        )
        BottomNavUtils.navigateTo(fragment, R.id.card_payment_navigation, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun onRetry() {
        BottomNavUtils.popBackStackTo(fragment, R.id.partialProposalAgreementFragment)
    }

    override fun setMinimum(minimum: Double) {
        val bundle = bundleOf("argPaymentValue" to minimum)
        BottomNavUtils.navigateTo(fragment, R.id.payRenegotiationFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun showError(model: RenegotiationDataModel) {
        val bundle = bundleOf("arg_renegotiation_data" to model.toJsonOrEmpty())
        BottomNavUtils.navigateTo(fragment, R.id.renegotiationSummaryFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun showMessage(renegotiationInstallment: String) {
        val bundle = bundleOf("arg_renegotiation_installment" to renegotiationInstallment)
        BottomNavUtils.navigateTo(fragment, R.id.renegotiationInstallmentSelectFragment, bundle, BottomNavUtils.defaultNavOptions())
    }
}
