package app.navigation5

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.documents.DocumentRequestModel
import app.format.toJsonOrEmpty
import app.fragments.setSavedStateValue
import app.navigation4.currentNavIndex
import app.navigation4.defaultNavOptions
import app.navigation4.index
import app.navigation4.navigateTo
import app.navigation4.navigateToStack
import app.navigation4.popBackStackInclusive
import app.navigation4.popBackStackTo
import app.navigation4.tryNavigate
import card.callbacks.FormActions
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import invoice.GetBilletModel
import invoice.GetPixInformationModel

/**
 * Every FormActions callback becomes one navigation call on the controller of fragment. The
 * destination comes from the body, not from the callback name.
 */
class PaymentRouter(val fragment: Fragment) : FormActions {
    override fun clearForm() {
        popBackStackInclusive(R.id.anticipatePaymentSummaryFragment, fragment, false)
    }

    override fun hideError() {
        // The Boolean from tryNavigate picks the entry to pop: advancedPayStatementFragment when
        // true, payStatementFragment otherwise.
        fragment.findNavController().tryNavigate(R.id.advancedPayStatementFragment).also {
            if (it) {
                popBackStackInclusive(R.id.advancedPayStatementFragment, fragment, false)
            } else {
                popBackStackInclusive(R.id.payStatementFragment, fragment, false)
            }
        }
    }

    override fun hideSpinner() {
        fragment.navigateTo(R.id.baseServiceListFragment, bundleOf("serviceType" to 4), defaultNavOptions())
    }

    /**
     * Dispatch depends only on currentNavIndex. index.Home runs the first lambda, and every other
     * index runs default.
     */
    override fun setHandlers(onSeltaDorSolicitation: () -> Unit, default: () -> Unit) {
        when (fragment.currentNavIndex) {
            index.Home -> onSeltaDorSolicitation()
            else -> default()
        }
    }

    override fun submit() {
        // On the Home tab this takes the onboarding path. On any other tab it switches to the
        // account stack.
        setHandlers({
            fragment.findNavController().tryNavigate(R.id.seltaDorOnboardingFragment).also {
                if (it) {
                    popBackStackInclusive(R.id.seltaDorOnboardingFragment, fragment, true)
                } else {
                    // When tryNavigate returns false, this returns to the service list instead of
                    // the onboarding screen.
                    fragment.popBackStackTo(R.id.baseServiceListFragment)
                }
            }
        }, {
            fragment.navigateToStack(R.id.card_my_account_navigation)
            // This pop runs after navigateToStack, so it acts on whatever back stack that call
            // leaves.
            popBackStackInclusive(R.id.homeFragment, fragment, false)
        })
    }

    override fun focusFirst() {
        // The "updateHomeFragment" flag is written only when tryNavigate returns true.
        fragment.findNavController().tryNavigate(R.id.homeFragment).also {
            if (it) {
                fragment.setSavedStateValue(R.id.homeFragment, true, "updateHomeFragment")
            }
        }
    }

    override fun setLabels(bankUrl: String, logo: String) {
        fragment.navigateTo(R.id.payWithBankAuthorizationFragment, bundleOf("bankLogoArgs" to logo, "bankUrlArgs" to bankUrl), defaultNavOptions())
    }

    override fun fillForm(model: GetBilletModel, name: String, totalValue: String?) {
        // The model is sent as Gson JSON in a String argument. totalValue may be null and is
        // stored as null.
        fragment.navigateTo(R.id.qualaLinFragment, bundleOf("billetsArgs" to Gson().toJson(model), "userNameArgs" to name, "billetsTotalValue" to totalValue), defaultNavOptions())
    }

    override fun setHint(billets: String?) {
        fragment.navigateTo(R.id.selectBankFragment, bundleOf("billetsArgs" to billets), defaultNavOptions())
    }

    override fun setStep(answerCode: Int) {
        fragment.navigateTo(R.id.faqAnswerFragment, bundleOf("argFaqAnswerCode" to answerCode), defaultNavOptions())
    }

    override fun showPair(institutionData: String, expireDate: String) {
        // expireDate goes under "billetsArgs", the same key the billet screens here read.
        fragment.navigateTo(R.id.payWithBankSummaryFragment, bundleOf("institutionDataArgs" to institutionData, "billetsArgs" to expireDate), defaultNavOptions())
    }

    override fun showError(idPayment: String) {
        fragment.navigateTo(R.id.payWithBankStatusFragment, bundleOf("idPayment" to idPayment), defaultNavOptions())
    }

    override fun showModel(expireDate: DocumentRequestModel) {
        fragment.navigateTo(R.id.payWithBankOnboardingFragment, bundleOf("billetsArgs" to expireDate.toJsonOrEmpty()), defaultNavOptions())
    }

    override fun showSelection(pixInformation: GetPixInformationModel?) {
        // A null pixInformation means no navigation happens.
        pixInformation ?: return

        fragment.navigateTo(R.id.pixPaymentFragment, bundleOf("pixInformationArgs" to Gson().toJson(pixInformation)), defaultNavOptions())
    }

    override fun showSpinner() {
        fragment.navigateTo(R.id.cancelPaymentFragment, navOptions = defaultNavOptions())
    }

    override fun showWarning(title: String) {
        // Question code 20 is fixed for this FAQ list. AccountRouter opens the same destination
        // with 7.
        fragment.navigateTo(R.id.faqQuestionsFragment, bundleOf("argFaqQuestionCode" to 20, "argFaqTitle" to title), defaultNavOptions())
    }

    override fun validate() {
        // The pop runs first, so extractFragment is pushed onto the shortened stack.
        popBackStackInclusive(R.id.payStatementFragment, fragment, true)
        fragment.navigateTo(R.id.extractFragment, navOptions = defaultNavOptions())
    }
}
