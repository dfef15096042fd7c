/*
 * Routes FormActions callbacks from the payment and invoice screens to destinations through
 * BottomNavUtils, using the fragment held from the constructor. Model objects are turned into JSON
 * strings before they go into bundles, either with Gson directly or through toJsonOrEmpty, so the
 * targets receive strings. setHandlers reads the current NavFlow index and runs one of two
 * lambdas. submit uses it to choose between the premium truck onboarding path and the account
 * stack. The other callbacks pop the back stack to a known screen, navigate once, or do both.
 */
package app.navigation5

import app.navigation4.BottomNavUtils
import app.navigation4.NavFlow
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.documents.DocumentRequestModel
import app.format.toJsonOrEmpty
import app.fragments.setSavedStateValue
import card.callbacks.FormActions
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import invoice.GetBilletModel
import invoice.GetPixInformationModel

class PaymentRouter(val fragment: Fragment) : FormActions {
    override fun clearForm() {
        BottomNavUtils.popBackStackInclusive(R.id.anticipatePaymentSummaryFragment, fragment, false)
    }

    override fun hideError() {
        // On true the pop targets advancedPayStatementFragment; on false it falls back to
        // payStatementFragment, so one of the two statement screens is always the pop target.
        BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.advancedPayStatementFragment).also {
            if (it) {
                BottomNavUtils.popBackStackInclusive(R.id.advancedPayStatementFragment, fragment, false)
            } else {
                BottomNavUtils.popBackStackInclusive(R.id.payStatementFragment, fragment, false)
            }
        }
    }

    override fun hideSpinner() {
        BottomNavUtils.navigateTo(fragment, R.id.baseServiceListFragment, bundleOf("serviceType" to 4), BottomNavUtils.defaultNavOptions())
    }

    /**
     * Dispatch depends only on currentNavIndex. The premium truck solicitation flow runs the first
     * lambda, and every other index (the card's payment among them) runs default.
     */
    override fun setHandlers(onSeltaDorSolicitation: () -> Unit, default: () -> Unit) {
        when (BottomNavUtils.currentNavIndex(fragment)) {
            NavFlow.PREMIUM_TRUCK_SOLICITATION -> onSeltaDorSolicitation()
            else -> default()
        }
    }

    override fun submit() {
        // In the premium truck flow this takes the onboarding path. Anywhere else it switches to the
        // account stack.
        setHandlers({
            BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.seltaDorOnboardingFragment).also {
                if (it) {
                    // Unlike most pops here, the third argument is true. The false branch uses
                    // popBackStackTo on baseServiceListFragment instead.
                    BottomNavUtils.popBackStackInclusive(R.id.seltaDorOnboardingFragment, fragment, true)
                } else {
                    BottomNavUtils.popBackStackTo(fragment, R.id.baseServiceListFragment)
                }
            }
        }, {
            BottomNavUtils.navigateToStack(fragment, R.id.card_my_account_navigation)
            BottomNavUtils.popBackStackInclusive(R.id.homeFragment, fragment, false)
        })
    }

    override fun focusFirst() {
        BottomNavUtils.tryNavigate(fragment.findNavController(), R.id.homeFragment).also {
            if (it) {
                // The flag is stored for homeFragment under updateHomeFragment only when
                // tryNavigate returns true; on false nothing is written.
                fragment.setSavedStateValue(R.id.homeFragment, true, "updateHomeFragment")
            }
        }
    }

    override fun setLabels(bankUrl: String, logo: String) {
        BottomNavUtils.navigateTo(fragment, R.id.payWithBankAuthorizationFragment, bundleOf("bankLogoArgs" to logo, "bankUrlArgs" to bankUrl), BottomNavUtils.defaultNavOptions())
    }

    override fun fillForm(model: GetBilletModel, name: String, totalValue: String?) {
        // The billet model becomes JSON through a fresh Gson instance. totalValue may be null and
        // goes into the bundle as is.
        BottomNavUtils.navigateTo(fragment, R.id.qualaLinFragment, bundleOf("billetsArgs" to Gson().toJson(model), "userNameArgs" to name, "billetsTotalValue" to totalValue), BottomNavUtils.defaultNavOptions())
    }

    override fun setHint(billets: String?) {
        BottomNavUtils.navigateTo(fragment, R.id.selectBankFragment, bundleOf("billetsArgs" to billets), BottomNavUtils.defaultNavOptions())
    }

    override fun setStep(answerCode: Int) {
        BottomNavUtils.navigateTo(fragment, R.id.faqAnswerFragment, bundleOf("argFaqAnswerCode" to answerCode), BottomNavUtils.defaultNavOptions())
    }

    override fun showPair(institutionData: String, expireDate: String) {
        // expireDate goes under the billetsArgs key, the same key the billet data uses in
        // fillForm, setHint and showModel.
        BottomNavUtils.navigateTo(fragment, R.id.payWithBankSummaryFragment, bundleOf("institutionDataArgs" to institutionData, "billetsArgs" to expireDate), BottomNavUtils.defaultNavOptions())
    }

    override fun showError(idPayment: String) {
        BottomNavUtils.navigateTo(fragment, R.id.payWithBankStatusFragment, bundleOf("idPayment" to idPayment), BottomNavUtils.defaultNavOptions())
    }

    override fun showModel(expireDate: DocumentRequestModel) {
        BottomNavUtils.navigateTo(fragment, R.id.payWithBankOnboardingFragment, bundleOf("billetsArgs" to expireDate.toJsonOrEmpty()), BottomNavUtils.defaultNavOptions())
    }

    override fun showSelection(pixInformation: GetPixInformationModel?) {
        // A null pixInformation returns early, so no navigation happens.
        pixInformation ?: return

        BottomNavUtils.navigateTo(fragment, R.id.pixPaymentFragment, bundleOf("pixInformationArgs" to Gson().toJson(pixInformation)), BottomNavUtils.defaultNavOptions())
    }

    override fun showSpinner() {
        BottomNavUtils.navigateTo(fragment, R.id.cancelPaymentFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }

    override fun showWarning(title: String) {
        // This uses the same FAQ destination as AccountRouter.onAction, but with question code 20.
        BottomNavUtils.navigateTo(fragment, R.id.faqQuestionsFragment, bundleOf("argFaqQuestionCode" to 20, "argFaqTitle" to title), BottomNavUtils.defaultNavOptions())
    }

    override fun validate() {
        // The pop to payStatementFragment, with true as its last argument, runs before
        // extractFragment is opened.
        BottomNavUtils.popBackStackInclusive(R.id.payStatementFragment, fragment, true)
        BottomNavUtils.navigateTo(fragment, R.id.extractFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }
}
