/*
 * Turns each ListCallbacks event into a navigation away from the wrapped fragment, mostly through
 * BottomNavUtils.navigateTo with its default nav options and, where the target needs input, a
 * bundle of callback parameters or fixed values. The bundle keys are the contract with the
 * destination screens, so renaming one here needs the same change where it is read. The plan
 * option keys written in onScrolled are the ones onClicked reads back from the fragment's own
 * arguments, so a screen that received the pair can pass it on. onEmpty instead tries a direct
 * navigation home and pops the back stack.
 */
package app.account.navigation

import app.nav.callbacks.ListCallbacks
import address.AddressModel
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import com.artech.eaplic.garnovel.R
import androidx.navigation.fragment.findNavController
import seltador.SeltaDorPaymentModel
import app.format.toJsonOrEmpty
import app.navigation4.BottomNavUtils

/**
 * Holds only the fragment used as the navigation origin, and each callback reads it when called,
 * so the navigator keeps no other state.
 */
class AccountNavigatorImpl(val fragment: Fragment) : ListCallbacks {

    override fun onLoaded() {
        val bundle = bundleOf(*arrayOf(
            Pair("argFaqAnswerCode", 37)
        ))
        BottomNavUtils.navigateTo(fragment, R.id.faqAnswerFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun onSelected(model: SeltaDorPaymentModel) {
        // The payment model is serialized with toJsonOrEmpty and travels as a string argument, not
        // as an object.
        val bundle = bundleOf(*arrayOf(
            Pair("argPaymentPix", model.toJsonOrEmpty()))
        )
        BottomNavUtils.navigateTo(fragment, R.id.pixPaymentFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun onScrolled(planOption: Int, planOptionId: Int) {
        val bundle = bundleOf(*arrayOf(
            Pair("argSeltaDorPlanOption", planOption),
            Pair("argSeltaDorPlanOptionId", planOptionId)
        ))
        BottomNavUtils.navigateTo(fragment, R.id.seltaDorConfirmDataFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun onRefreshed() {
        // This destination takes no arguments, so naming navOptions skips the bundle parameter.
        BottomNavUtils.navigateTo(fragment, R.id.seltaDorPlanSelectionFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }

    override fun onTitleChanged(title: String) {
        val bundle = bundleOf(*arrayOf(
            Pair("argFaqQuestionCode", 9),
            Pair("argFaqTitle", title)
        ))
        BottomNavUtils.navigateTo(fragment, R.id.faqQuestionsFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun onEmpty() {
        with (fragment) {
            // If navigating home succeeds, the current back stack is popped once; if it fails,
            // popBackStackInclusive is called with the session status destination, this fragment
            // and false.
            if (!BottomNavUtils.tryNavigate(findNavController(), R.id.myAccountHomeFragment))
                BottomNavUtils.popBackStackInclusive(R.id.myAccountSessionStatusFragment, this, false)
            else findNavController().popBackStack()
        }
    }

    override fun onFailed() {
        BottomNavUtils.navigateTo(fragment, R.id.seltaDorBasicDataEditFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }

    override fun onRetried() {
        BottomNavUtils.navigateTo(fragment, R.id.seltaDorRecurrentOnboardingFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }

    override fun onClicked() {
        with (fragment) {
            // With no fragment arguments both values are null and go into the bundle as nulls;
            // with arguments present but a key missing, getInt reads it as 0.
            val planOption = arguments?.getInt("argSeltaDorPlanOption")
            val planOptionId = arguments?.getInt("argSeltaDorPlanOptionId")

            val bundle = bundleOf(*arrayOf(
                Pair("argSeltaDorPlanOption", planOption),
                Pair("argSeltaDorPlanOptionId", planOptionId)
            ))
            BottomNavUtils.navigateTo(this, R.id.seltaDorContractingConsentFragment, bundle, BottomNavUtils.defaultNavOptions())
        }
    }

    override fun onAction(model: AddressModel) {
        // The address model goes in as an object, so bundleOf accepts it only if it is a type a
        // Bundle can hold, such as Parcelable or Serializable, and throws otherwise.
        val bundle = bundleOf(*arrayOf(
            Pair("arg_put_address_model", model))
        )
        BottomNavUtils.navigateTo(fragment, R.id.changeMyAddressFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun onToast(guidPreSale: String) {
        val bundle = bundleOf(*arrayOf(
            Pair("argGuidPreSale", guidPreSale))
        )
        BottomNavUtils.navigateTo(fragment, R.id.seltaDorPaymentOptionFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun onLaunched() {
        BottomNavUtils.navigateTo(fragment, R.id.seltaDorContractSuccessFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }

    override fun onLog(guidPreSale: String) {
        // Same argGuidPreSale key as onToast, but this opens the card payment screen.
        val bundle = bundleOf(*arrayOf(
            Pair("argGuidPreSale", guidPreSale))
        )
        BottomNavUtils.navigateTo(fragment, R.id.seltaDorPayWithCardFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun onClosed() {
        val bundle = bundleOf(*arrayOf(
            Pair("argPreviousDestination", true)
        ))
        BottomNavUtils.navigateTo(fragment, R.id.chooseServiceFragment, bundle, BottomNavUtils.defaultNavOptions())
    }
}
