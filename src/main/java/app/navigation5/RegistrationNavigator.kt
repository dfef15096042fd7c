/*
 * Implements BottomSheetController for the card registration flow, mapping each request to a
 * nav-graph action or a back-stack move on the held fragment through BottomNavUtils. Most methods
 * fire a single action ID. navigateToSelectDocument and navigateToCardRequestHome unwind the stack
 * instead, and handleCardResult picks a callback rather than navigating.
 */
package app.navigation5

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.cardregister.view.BottomSheetController
import app.navigation4.BottomNavUtils
import com.artech.eaplic.garnovel.R

class RegistrationNavigator(
    @JvmField val fragment: Fragment
) : BottomSheetController {

    override fun navigateEditDataToRequestSent() {
        BottomNavUtils.navigateTo(fragment = fragment, actionId = R.id.action_editDataFragment_to_requestSentFragment)
    }

    override fun navigateConfirmDataToInformBasics() {
        BottomNavUtils.navigateTo(fragment = fragment, actionId = R.id.action_confirmDataFragment_to_informBasicsDataFragment)
    }

    override fun navigateConfirmDataToSelectDocument() {
        BottomNavUtils.navigateTo(fragment = fragment, actionId = R.id.action_confirmDataFragment_to_selectDocumentFragment)
    }

    override fun navigateToCardRequestHome() {
        val navController = NavHostFragment.findNavController(fragment)
        // The stack is unwound to the card request home only when tryNavigate reports success for
        // that destination. Otherwise nothing further happens.
        if (BottomNavUtils.tryNavigate(navController, R.id.cardRequestHomeFragment)) {
            BottomNavUtils.popBackStackInclusive(R.id.cardRequestHomeFragment, fragment, false)
        }
    }

    override fun navigateConfirmDataToPhoneNumber() {
        BottomNavUtils.navigateTo(fragment = fragment, actionId = R.id.action_confirmDataFragment_to_phoneNumberFragment)
    }

    override fun navigateConfirmDataToInformCep() {
        BottomNavUtils.navigateTo(fragment = fragment, actionId = R.id.action_confirmDataFragment_to_informCepFragment)
    }

    /**
     * Returns to an existing select-document entry by popping the back stack, not by navigating
     * forward.
     */
    override fun navigateToSelectDocument() {
        BottomNavUtils.popBackStackInclusive(R.id.selectDocumentFragment, fragment, false)
    }

    override fun navigateConfirmDataToIncomeData() {
        BottomNavUtils.navigateTo(fragment = fragment, actionId = R.id.action_confirmDataFragment_to_incomeDataFragment)
    }

    override fun navigateConfirmDataToRequestSent() {
        BottomNavUtils.navigateTo(fragment = fragment, actionId = R.id.action_confirmDataFragment_to_requestSentFragment)
    }

    override fun handleCardResult(
        onCardRegister: () -> Unit,
        onCardResendRequest: () -> Unit,
        onCardRequestAdapted: () -> Unit
    ) {
        // Selection uses the enum's ordinal, so reordering that enum's constants changes which
        // callback runs. Exactly one callback is invoked: ordinal 6 calls only
        // onCardResendRequest, and any value other than 6 or 10 falls through to onCardRegister.
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            6 -> onCardResendRequest() // reenviar pedido
            10 -> onCardRequestAdapted() // Adaptar pedido
            else -> onCardRegister()                    // criar cadastro
        }
    }

    override fun navigateConfirmDataToExpireDate() {
        BottomNavUtils.navigateTo(fragment = fragment, actionId = R.id.action_confirmDataFragment_to_expireDateFragment)
    }

}
