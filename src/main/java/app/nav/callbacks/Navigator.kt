/*
 * Declares navigation entry points: openers for screens such as cart, checkout, orders and
 * profile, back-stack moves like goBack, popToRoot and clearBackStack, and display switches like
 * setFullscreen and setDarkMode. Targets are picked by id, by URL or deep link, by model object,
 * or through the nested Destination enum passed to openScreen.
 */
package app.nav.callbacks

import app.home.UpdateType
import data.live.LiveBlackFridayInfoModel
import app.product.detail.SingleProductDetailModel
import purchasehistory.PurchaseHistoricDetailModel
import app.registration.model.RegistrationData
import service.model.ServiceDetailsModel
import talrinia.StoreInfoModel

/**
 * Navigation actions that callers can trigger without depending on the navigation implementation.
 */
interface Navigator {

    fun setTabIndex(index: Int)

    fun openHome()

    fun openDetails(storeId: StoreInfoModel, dialogTag: String)

    fun clearBackStack()

    /**
     * Every string argument may be null; only popToHome must be given.
     */
    fun openLinkWithFlag(
        url: String?,
        flag: String?,
        originType: String?,
        popToHome: Boolean
    )

    /**
     * Both arguments have defaults, so a bare call navigates with type "product".
     */
    fun navigateToProduct(query: String = "", type: String = "product")

    fun openDetailsById(orderId: Long, orderNumber: String)

    fun openPlayer(url: String, openInApp: Boolean)

    fun openSearch(query: String)

    fun goBack()

    fun openCategory(category: String)

    fun openCart()

    fun openCheckout()

    fun openOrders()

    fun openProfile()

    fun openHelp()

    fun openLogin()

    fun openMultiInsurance()

    fun openDeepLink(target: PurchaseHistoricDetailModel)

    fun popToRoot()

    /**
     * storeId and query may be null; tabIndex is always required.
     */
    fun openTab(storeId: ServiceDetailsModel?, tabIndex: Int, query: String?)

    fun openOffer(product: SingleProductDetailModel)

    fun openPayment(orderId: Boolean, productsInCart: LiveBlackFridayInfoModel)

    fun openMap()

    fun openCancelService(serviceType: Int, serviceId: Long, showCancellation: Boolean)

    fun openNotifications()

    fun onNavigateUp()

    fun openShopping()

    /**
     * Overloaded further down by openOrder(id), which takes no order number.
     */
    fun openOrder(orderId: Long, orderNumber: String)

    fun showLoading()

    fun openFilter(canAdd: Int, hideList: Boolean, isGroceryShop: Boolean)

    fun finishFlow()

    fun openWelcome()

    fun openTerms()

    fun openSupport(requestType: String)

    fun openSplash()

    fun setFullscreen(isFullscreen: Boolean)

    fun openWebView(url: String)

    fun openUrl(url: String)

    fun openBanner(position: Int, toolbarTitle: String)

    fun openPolicy(tabIndex: String)

    fun restart()

    fun openIntro()

    fun openNotificationSettings()

    fun openAbout()

    fun openBottomSheet(data: RegistrationData)

    /**
     * deepLink may be null.
     */
    fun openHost(deepLink: String?)

    /**
     * pushType is nullable, so a screen can be opened without a Destination.
     */
    fun openScreen(screen: UpdateType, pushType: Destination?)

    fun selectTab(tabId: Int)
    fun openSearchResults()
    fun openHistory()
    fun openOrder(id: Long)
    /**
     * Takes the same StoreInfoModel type as openDetails but no dialog tag.
     */
    fun openConsultProduct(storeInfo: StoreInfoModel)
    fun openFeedback()
    fun setDarkMode(isDark: Boolean)
    fun openTitle(title: String)
    fun openWallet()
    fun openSubscription()

    fun openChat(chatId: String)
    fun openGallery()
    fun openCamera()
    fun openContacts()
    fun openCalendar()

    /**
     * Navigation destinations with the route string each one maps to.
     */
    enum class Destination(val route: String) {
        // The only Destination; its route string is "profile".
        MY_PROFILE("profile"),
    }
}
