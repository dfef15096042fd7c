/*
 * Translates each Navigator callback into a move on the host fragment's navigation graph, always
 * through BottomNavUtils. Most methods navigate forward by an action or destination id, with an
 * optional argument Bundle and often the default nav options. Others pop the back stack, or switch
 * to the shopping bottom-nav stack. Several methods first ask tryNavigate about a destination and
 * use its Boolean to choose between popping and navigating. The only state is the constructor
 * fragment, from which each call resolves its NavController, so calls need that fragment to be
 * hosted in a NavHost.
 */
package app.navigation2

import app.navigation4.BottomNavUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.format.toJsonOrEmpty
import app.fragments.setSavedStateValue
import app.home.UpdateType
import app.nav.callbacks.Navigator
import app.product.detail.SingleProductDetailModel
import app.registration.model.RegistrationData
import com.artech.eaplic.garnovel.R
import data.live.LiveBlackFridayInfoModel
import talrinia.StoreInfoModel
import purchasehistory.PurchaseHistoricDetailModel
import service.model.ServiceDetailsModel

/**
 * Holds no state beyond the fragment. Argument keys such as "orderNumber", "branchInfo" or
 * "serviceType" must match what each receiving screen reads, and the same key can carry different
 * value types depending on the route.
 */
class MyAccountNavigator(val fragment: Fragment) : Navigator {

    /**
     * Goes forward into the premium protection graph with the default options rather than popping
     * anything.
     */
    override fun goBack() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.premium_protection_navigation,
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }

    override fun finishFlow() {
        // Unlike goBack, this returns to an existing entry, the session status screen, instead of
        // pushing a new one.
        BottomNavUtils.popBackStackTo(fragment, R.id.myAccountSessionStatusFragment)
    }

    override fun popToRoot() {
        val navController = fragment.findNavController()

        // If tryNavigate reports true for the choose-service screen, the stack is popped there.
        // Otherwise NavController.popBackStack removes only the top entry, and returns false if
        // there is nothing to pop.
        if (BottomNavUtils.tryNavigate(navController, actionId = R.id.chooseServiceFragment)) {
            BottomNavUtils.popBackStackInclusive(R.id.chooseServiceFragment, fragment, false)
        } else {
            navController.popBackStack()
        }
    }

    override fun openHome() {
        // Verifica se a tela existe no back stack
        val navController = fragment.findNavController()

        val hasDestination = BottomNavUtils.tryNavigate(
            navController,
            actionId = R.id.myAccountHomeAllOptionsFragment
        )

        // When tryNavigate reports false, openTerms is used as the fallback, which pops to
        // myAccountHomeFragment instead of the all-options screen.
        if (hasDestination) {
            BottomNavUtils.popBackStackInclusive(R.id.myAccountHomeAllOptionsFragment, fragment, false)
        } else {
            // Keeps the fallback in one place, so changing openTerms also changes what openHome
            // does in this branch.
            openTerms()
        }
    }

    override fun openWelcome() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myAccountHome_to_myAddresses,
        )
    }

    override fun openHistory() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myProfileFragment_to_card_change_address_navigation,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openPolicy(title: String) {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.faqQuestionsFragment,
            bundle = bundleOf("argFaqQuestionCode" to 17, "argFaqTitle" to title),
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }

    override fun openTerms() {
        BottomNavUtils.popBackStackTo(fragment, R.id.myAccountHomeFragment)
    }

    override fun openAbout() {
        // Verifica se a tela existe no back stack
        val navController = fragment.findNavController()
        val hasDestination = BottomNavUtils.tryNavigate(
            navController,
            actionId = R.id.sytarexOnboardFragment
        )

        // The test is inverted compared with openHome: a false result pushes the onboarding
        // screen, and a true result pops back to it.
        if (!hasDestination) {
            BottomNavUtils.navigateTo(fragment, actionId = R.id.sytarexOnboardFragment)
        } else {
            BottomNavUtils.popBackStackInclusive(R.id.sytarexOnboardFragment, fragment, false)
        }
    }

    override fun openLogin() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.premiumGuaranteeFragment,
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }

    override fun openMap() {
        BottomNavUtils.navigateTo(fragment, actionId = R.id.action_myAccountHomeFragment_to_findStoreFragment)
    }

    override fun openFilter(id: Int, showGiftCardOnboarding: Boolean, showBalanceOnboarding: Boolean) {
        // The numeric id selects the target. The values 0 through 9 each map to one branch, and
        // any other id matches no branch, so the call does nothing. For example, id 7 with
        // showGiftCardOnboarding false opens the barcode scanner with barcodeType "gift_card".
        when (id) {
            0 -> { // allOrdersFragment
                BottomNavUtils.navigateTo(
                    fragment,
                    actionId = R.id.action_myAccountHomeAllOptionsFragment_to_allOrdersFragment,
                )
            }
            1 -> { // myProfileFragment
                BottomNavUtils.navigateTo(
                    fragment,
                    actionId = R.id.action_myAccountHomeAllOptions_to_myProfile,
                )
            }
            2 -> { // myAddressesFragment
                BottomNavUtils.navigateTo(
                    fragment,
                    actionId = R.id.action_myAccountHomeAllOptions_to_myAddress,
                )
            }
            3 -> { // informBranchFragment
                BottomNavUtils.navigateTo(
                    fragment,
                    actionId = R.id.action_myAccountHomeAllOptionsFragment_to_informBranchFragment,
                )
            }
            4 -> { // findGarnovelStores
                BottomNavUtils.navigateTo(
                    fragment,
                    actionId = R.id.action_myAccountHomeAllOptions_to_findGarnovelStores,
                )
            }
            5 -> { // chooseServiceFragment
                BottomNavUtils.navigateTo(
                    fragment,
                    actionId = R.id.action_myAccountHomeAllOptionsFragment_to_chooseServiceFragment,
                )
            }
            6 -> { // braleVexFragment
                BottomNavUtils.navigateTo(
                    fragment,
                    actionId = R.id.braleVexFragment,
                    navOptions = BottomNavUtils.defaultNavOptions()
                )
            }
            // The two flags are read only by their own ids: showGiftCardOnboarding by id 7 and
            // showBalanceOnboarding by id 9. Every other id ignores them.
            7 -> { // gift card onboarding / barcode scanner
                if (showGiftCardOnboarding) {
                    BottomNavUtils.navigateTo(
                        fragment,
                        actionId = R.id.onboardingGiftCardConsultation,
                        navOptions = BottomNavUtils.defaultNavOptions()
                    )
                } else {
                    BottomNavUtils.navigateTo(
                        fragment,
                        actionId = R.id.action_myAccountHomeAllOptionsFragment_to_barcodeScannerFragment,
                        bundle = bundleOf("barcodeType" to "gift_card")
                    )
                }
            }
            8 -> { // puchaseHistoricFragment
                BottomNavUtils.navigateTo(
                    fragment,
                    actionId = R.id.puchaseHistoricFragment,
                    navOptions = BottomNavUtils.defaultNavOptions()
                )
            }
            // Has three possible outcomes. With showBalanceOnboarding true, the balance onboarding
            // screen opens. With it false, the code pops to balanceExtractFragment when
            // tryNavigate reports true, or else enters the balance graph.
            9 -> { // balanceOnboardingFragment / balanceExtractFragment
                if (showBalanceOnboarding) {
                    BottomNavUtils.navigateTo(
                        fragment,
                        actionId = R.id.balanceOnboardingFragment,
                        navOptions = BottomNavUtils.defaultNavOptions()
                    )
                } else {
                    // Verifica se a tela existe no back stack
                    val navController = fragment.findNavController()
                    val hasDestination = BottomNavUtils.tryNavigate(
                        navController,
                        actionId = R.id.balanceExtractFragment
                    )

                    if (hasDestination) {
                        BottomNavUtils.popBackStackInclusive(
                            R.id.balanceExtractFragment,
                            fragment,
                            false
                        )
                    } else {
                        BottomNavUtils.navigateTo(
                            fragment,
                            actionId = R.id.garnovel_balance_navigation,
                            navOptions = BottomNavUtils.defaultNavOptions()
                        )
                    }
                }
            }
        }
    }

    // Branch
    override fun openCheckout() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myAccountHomeFragment_to_informBranchFragment,
        )
    }

    override fun openNotifications() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myAccountHomeFragment_to_myAccountHomeAllOptionsFragment,
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }

    override fun openProfile() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myProfileFragment_to_updateNumberFragment,
        )
    }

    override fun openGallery() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.message_center_navigation,
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }

    /**
     * Puts the StoreInfoModel object itself under "branchInfo". bundleOf accepts it only if its
     * runtime type is one a Bundle can hold, such as Parcelable or Serializable.
     */
    override fun openDetails(storeInfo: StoreInfoModel, barcode: String) {
        val args = bundleOf(
            "branchInfo" to storeInfo,
            "barcode" to barcode
        )

        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_barcodeScannerFragment_to_consultProductPriceScreen,
            bundle = args,
        )
    }

    /**
     * Here "branchInfo" carries a plain String instead of a model, so the scanner screen gets a
     * different type under the same key used by openDetails and openConsultProduct.
     */
    override fun navigateToProduct(storeInfo: String, type: String) {
        val args = bundleOf(
            "branchInfo" to storeInfo,
            "barcodeType" to type
        )

        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.barcodeScannerFragment,
            bundle = args,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    // Orders
    override fun openOrder(orderId: Long, orderNumber: String) {
        // Sends both the display number and the internal Long id. openDetailsById builds the same
        // Bundle but starts from the all-orders action.
        val args = bundleOf("orderNumber" to orderNumber, "orderNumberInternal" to orderId)
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myAccountHomeFragment_to_baseProductDetailFragment,
            bundle = args,
        )
    }

    override fun openDetailsById(orderId: Long, orderNumber: String) {
        val args = bundleOf("orderNumber" to orderNumber, "orderNumberInternal" to orderId)
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_allOrdersFragment_to_baseProductDetailFragment,
            bundle = args,
        )
    }

    override fun openTab(
        serviceDetails: ServiceDetailsModel?,
        serviceType: Int,
        productName: String?
    ) {
        // A null serviceDetails leaves "argServiceDetails" null. Otherwise the model is passed as
        // a string from toJsonOrEmpty, not as an object.
        val bundle = bundleOf(
            "argServiceDetails" to serviceDetails?.toJsonOrEmpty(),
            "serviceType" to serviceType,
            "argProductName" to productName,
        )

        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.serviceDetailsFragment,
            bundle = bundle,
            navOptions = if (serviceType != 1) BottomNavUtils.defaultNavOptions() else null
        )
    }

    override fun openTitle(requestNumber: String) {
        val args = bundleOf("orderNumber" to requestNumber)
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_baseProductDetailFragment_to_cancelOrderFragment,
            bundle = args,
        )
    }

    override fun openChat(orderNumber: String) {
        val args = bundleOf(
            "orderNumber" to orderNumber, "hasToShowWithdrawal" to true
        )
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_singleProductDetailFragment_to_baseProductDetailFragment,
            bundle = args,
        )
    }

    override fun openCamera() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myProfile_to_myAccountDelete,
        )
    }

    override fun openDeepLink(model: PurchaseHistoricDetailModel) {
        // The purchase model travels as a string from toJsonOrEmpty, so the detail screen must
        // read a String under this key.
        val myParcel = bundleOf("argPurchaseProductDetail" to model.toJsonOrEmpty())

        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.productPurchasedDetailFragment,
            bundle = myParcel,
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }

    override fun openWallet() {
        // Runs two navigations in order. The first enters the truck solicitation graph. The second
        // opens the onboarding screen with options from navOptionsWithPopUpTo for
        // baseServiceListFragment, and it is issued from whatever state the first call leaves
        // behind.
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.premium_truck_solicitation_navigation,
            navOptions = BottomNavUtils.defaultNavOptions()
        )

        // Navega para a tela de onboarding
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.seltaDorRecurrentOnboardingFragment,
            navOptions = BottomNavUtils.navOptionsWithPopUpTo(R.id.baseServiceListFragment)
        )
    }

    override fun openCalendar() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.premium_truck_solicitation_navigation,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openContacts() {
        val navController = fragment.findNavController()
        // Verifica se a tela existe no back stack
        when {
            // The when branches are tried in order, and the second tryNavigate runs only if the
            // first reports false. When neither reports true, the code pops to the session status
            // screen.
            BottomNavUtils.tryNavigate(navController, actionId = R.id.sytarexFragment) -> {
                BottomNavUtils.popBackStackInclusive(
                    R.id.sytarexFragment,
                    fragment,
                    false
                )
            }

            BottomNavUtils.tryNavigate(navController, actionId = R.id.myAccountHomeFragment) -> {
                // Pops only the top entry here, instead of popping to a named screen.
                navController.popBackStack()
            }

            else -> {
                BottomNavUtils.popBackStackInclusive(
                    R.id.myAccountSessionStatusFragment,
                    fragment,
                    false
                )
            }
        }
    }

    override fun openIntro() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.sytarexFragment,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openOrders() {
        // Falls back to myAccountHomeFragment only when popBackStackInclusive returns false for
        // allOrdersFragment.
        if (!BottomNavUtils.popBackStackInclusive(R.id.allOrdersFragment, fragment, false)) {
            BottomNavUtils.popBackStackInclusive(R.id.myAccountHomeFragment, fragment, false)
        }
    }

    override fun openOffer(product: SingleProductDetailModel) {
        // Puts the SingleProductDetailModel object into the Bundle directly, not as JSON, so its
        // runtime type must be one a Bundle can store.
        val args = bundleOf("orderItem" to product)
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_baseProductDetailFragment_to_singleProductDetailFragment,
            bundle = args,
        )
    }

    override fun openPlayer(contract: String, isServiceCancelled: Boolean) {
        val view = bundleOf("serviceAdhesionContract" to contract, "argIsServiceCancelled" to isServiceCancelled)
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.adhesionTermFragment,
            bundle = view,
        )
    }

    override fun openUrl(imageUri: String) {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myProfileFragment_to_cropProfilePictureFragment,
            bundle = bundleOf("argCropProfilePicture" to imageUri),
        )
    }

    override fun openScreen(
        updatePasswordFlow: UpdateType,
        sourceFragment: Navigator.Destination?
    ) {
        // updatePasswordFlow is reduced to its value, and a null sourceFragment becomes a null
        // "sourceFragment" entry instead of being omitted.
        val args = bundleOf(
            "updatePasswordFlow" to updatePasswordFlow.value,
            "sourceFragment" to sourceFragment?.route
        )

        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.profileInformPasswordFragment,
            bundle = args,
            navOptions = BottomNavUtils.defaultNavOptions(),
        )
    }

    override fun openWebView(fragmentKey: String) {
        val navController = fragment.findNavController()
        val hasDestination = BottomNavUtils.tryNavigate(
            navController,
            actionId = R.id.myAccountHomeFragment
        )
        // Navigates nowhere. It only stores true under fragmentKey in the saved state for
        // myAccountHomeFragment, and does so only when tryNavigate reports true. Otherwise the
        // call has no effect.
        if (hasDestination) {
            fragment.setSavedStateValue(R.id.myAccountHomeFragment, true, fragmentKey)
        }
    }

    override fun openFeedback() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.chatLibertyFragment,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openOrder(id: Long) {
        // This single-argument overload sends only the internal id and opens the all-orders
        // screen, whereas the two-argument openOrder opens order detail.
        val args = bundleOf("orderNumberInternal" to id)
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myAccountHomeFragment_to_allOrdersFragment,
            bundle = args,
        )
    }

    override fun openSearchResults() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.updateAppPasswordFragment,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openSupport(code: String) {
        val args = bundleOf("orderNumber" to code)
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_cancelOrderFragment_to_cancellationReasonFragment,
            bundle = args,
        )
    }

    override fun openPayment(isRecordedLive: Boolean, model: LiveBlackFridayInfoModel) {
        // The live info model is passed as a JSON string, while the recorded flag stays a Boolean.
        val args = bundleOf("argIsRecordedLive" to isRecordedLive,
            "argLiveInfoModel" to model.toJsonOrEmpty())
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myAccountHomeFragment_to_liveFragment,
            bundle = args,
        )
    }

    override fun restart() {
        BottomNavUtils.navigateTo(fragment, actionId = R.id.action_myAccountHomeFragment_to_newInfoOnboardingFragment)
    }

    override fun clearBackStack() {
        // Switches to the shopping bottom-nav stack. It does the same as openShopping, which
        // onNavigateUp also uses, so the three methods currently share one destination.
        BottomNavUtils.navigateToStack(
            fragment,
            itemId = R.id.shopping_navigation,
        )
    }

    /**
     * Leaving a screen with nothing to show (no orders, no services) goes to the shop.
     */
    override fun onNavigateUp() = openShopping()

    override fun openShopping() {
        BottomNavUtils.navigateToStack(
            fragment,
            itemId = R.id.shopping_navigation,
        )
    }

    override fun openNotificationSettings() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_myProfileFragment_to_emailRegisterFragment,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openBottomSheet(userRegistrationData: RegistrationData) {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.user_registration_update_navigation,
            bundle =
                bundleOf(
                    "argRegistrationUpdateData" to userRegistrationData.toJsonOrEmpty(),
                    "argsUpdateDataType" to 1
                ),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openSubscription() {
        BottomNavUtils.popBackStackTo(
            fragment,
            R.id.productPurchasedDetailFragment)
    }

    override fun openHost(imgProfile: String?) {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.myProfileFragment,
            bundle = bundleOf("imgProfile" to imgProfile),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openHelp() {
        // Verifica se a tela existe no back stack
        val navController = fragment.findNavController()
        // Uses the non-short-circuit infix and, so both tryNavigate calls always run. The result
        // is true only when the home check is false and the FAQ category check is true. For
        // example, false for home and true for category pops to faqCategoryFragment, and every
        // other combination pops to myAccountHomeFragment.
        val popped = !BottomNavUtils.tryNavigate(
            navController,
            actionId = R.id.myAccountHomeFragment
        ) and BottomNavUtils.tryNavigate(
            navController,
            actionId = R.id.faqCategoryFragment
        )

        if (popped) {
            BottomNavUtils.popBackStackInclusive(R.id.faqCategoryFragment, fragment, false)
        } else {
            BottomNavUtils.popBackStackInclusive(R.id.myAccountHomeFragment, fragment, false)
        }
    }

    override fun openBanner(id: Int, title: String) {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.faqQuestionsFragment,
            bundle = bundleOf("argFaqQuestionCode" to id, "argFaqTitle" to title),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openSplash() {
        // Opens the FAQ answer screen with a fixed answer code, so no caller can choose which
        // answer is shown.
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.faqAnswerFragment,
            bundle = bundleOf("argFaqAnswerCode" to 529),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openMultiInsurance() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId =  R.id.multiInsuranceFragment,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openCart() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.sytarexOnboardFragment,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openCategory(barcode: String) {
        val args = bundleOf("barcode" to barcode)
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_barcodeScannerFragment_to_giftCardFragment,
            bundle = args,
        )
    }

    override fun openLinkWithFlag(
        name: String?,
        image: String?,
        sku: String?,
        isRatePhysicalStore: Boolean
    ) {
        // All three nullable strings are stored as given, so the rating screen must cope with null
        // name, image or sku.
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.productRatingFragment,
            bundle = bundleOf(
                "orderItemDetailName" to name,
                "orderItemDetailImage" to image,
                "orderskucodeproduct" to sku,
                "argIsRatePhysicalStore" to isRatePhysicalStore
            ),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun setFullscreen(statusCancel: Boolean) {
        // statusCancel is forwarded as a Boolean to the cancellation state screen.
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_cancellationReasonFragment_to_stateOrderCancellationFragment,
            bundle = bundleOf("statusCancel" to statusCancel),
        )
    }

    override fun setTabIndex(index: Int) {
        // The index is stored under "serviceType", the same key selectTab uses, so the receiving
        // screens read it as a service type, not as a tab position.
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.baseServiceListFragment,
            bundle = bundleOf("serviceType" to index),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun setDarkMode(isRatingPhysicalStore: Boolean) {
        BottomNavUtils.navigateTo(
             fragment,
             actionId = R.id.confirmRatingSuccessFragment,
             bundle = bundleOf("argIsRatePhysicalStore" to isRatingPhysicalStore),
             navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openSearch(hash: String) {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.calnoRixFragment,
            bundle = bundleOf("argsNps" to hash),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun selectTab(index: Int) {
        // Unlike setTabIndex, this action passes no nav options.
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_baseServiceListFragment_to_serviceProductAvailableFragment,
            bundle = bundleOf("serviceType" to index)
        )
    }

    override fun showLoading() {
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.action_baseServiceListFragment_to_storesLocationFragment,
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openCancelService(serviceType: Int, serviceId: Long, showCancellation: Boolean) {
        // Service id, type and the cancellation flag are all handed to the cancel service graph in
        // one Bundle, which its start destination must read by these keys.
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.cancel_service_navigation,
            bundle = bundleOf(
                "serviceType" to serviceType,
                "serviceId" to serviceId,
                "showCancellation" to showCancellation
            ),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun openConsultProduct(storeInfo: StoreInfoModel) {
        // Unlike openDetails, the store model is sent here as a JSON string under "branchInfo".
        BottomNavUtils.navigateTo(
            fragment,
            actionId = R.id.onboardingConsultProductScreen,
            bundle = bundleOf("branchInfo" to storeInfo.toJsonOrEmpty()),
            navOptions = BottomNavUtils.defaultNavOptions()
        )
    }
}
