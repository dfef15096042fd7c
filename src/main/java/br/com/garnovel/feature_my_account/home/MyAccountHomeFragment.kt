package br.com.garnovel.feature_my_account.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.addresses.QuickActionGrid
import app.home2.DelayedLoadingCoroutine
import app.home2.ErrorDialogFragment
import app.home2.HomeLazyRowLambda
import app.home2.HomeMenu
import app.home2.MainViewModel
import app.home2.MyAccountOrdersCardContent
import app.fragments.postNeutral
import app.home.isSuccess
import app.nav.callbacks.Navigator
import app.permission.AuthCardFragment
import app.promotion.ActivePromotionModel
import app.quickactions.QuickActionListener
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import order.LastOrderModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The my-account home: the banners row, the last orders row and the orders summary card, built
 * from the item and action classes of this package and of app.home2.
 */
class MyAccountHomeFragment : AuthCardFragment(), QuickActionListener {

    private val homeViewModel: MainViewModel by viewModel()

    private val navigator: Navigator by inject { parametersOf(this) }

    @get:JvmName("homePresenter")
    internal val presenter: MyAccountHomePresenter by lazy { MyAccountHomePresenter(navigator, homeViewModel) }

    /**
     * Built on the first jump banner tap and kept for later taps (HomeShowPopupAction).
     */
    internal var errorDialog: ErrorDialogFragment? = null

    internal fun getViewModel(): MainViewModel = homeViewModel

    internal fun getPresenter(): Navigator = navigator

    internal fun getMainNavigator(): Navigator = navigator

    /**
     * The last orders of the loaded home data; empty until the data arrives.
     */
    fun getOrders(): List<LastOrderModel> = homeViewModel.getDataFlow().data?.lastOrder?.order.orEmpty()

    fun lastOrders(): List<LastOrderModel> = getOrders()

    /**
     * The number of orders the summary card reports, read from the loaded home data.
     */
    internal val unreadCountState: State<Int> = derivedStateOf {
        homeViewModel.getDataFlow().data?.lastOrder?.totalOrders ?: 0
    }

    /**
     * The card's live flag (3 while a live is on), as the view model last loaded it; null before.
     */
    internal fun getLiveState(): Long? = homeViewModel.syncState.value.data

    /**
     * The header icon (HomeHeaderItem): the brand icon.
     */
    internal val iconResState: State<Int> = mutableStateOf(R.drawable.icon_outline_branding)

    internal fun dismissPromotion(items: List<ActivePromotionModel>) {
        errorDialog?.dismissAllowingStateLoss()
        errorDialog = null
    }

    @Composable
    override fun renderHeader() {
        val loadingState = remember { mutableStateOf(false) }
        // Runs once per entry into the composition: the data is loaded after a short delay.
        LaunchedEffect(true, block = DelayedLoadingCoroutine(this, loadingState))
        // The card's live flag, which the header icon's click reads (getLiveState, HomeLoadLambda).
        LaunchedEffect(true) { homeViewModel.observeSync() }
        // The live's info that the click loads (OnResultHandle) opens the live, once.
        val live = homeViewModel.reportFlow.value
        LaunchedEffect(live) {
            if (live.isSuccess()) live.data?.let { homeViewModel.reportFlow.postNeutral(); navigator.openPayment(false, it) }
        }
    }

    @Composable
    override fun renderBody() {
        val homeData = homeViewModel.getDataFlow().data
        LazyColumn {
            item {
                LazyRow {
                    item { HomeWarrantyItem(this@MyAccountHomeFragment)(this) }
                    item { HomeInsuranceItem(this@MyAccountHomeFragment)(this) }
                    item { HomeProtectionItem(this@MyAccountHomeFragment)(this) }
                    item { HomeTruckBannerItem(this@MyAccountHomeFragment)(this) }
                    item { HomeDataUpdateItem(this@MyAccountHomeFragment)(this) }
                    // The jump banner shows only when the home data says so.
                    if (homeData?.jumpJump == true) {
                        item { HomeBannerJumpItem(this@MyAccountHomeFragment)(this) }
                    }
                    item { HomeSytarexItem(this@MyAccountHomeFragment)(this) }
                }
            }
            item {
                // One card per order, then the orders summary card (HomeItemLambda).
                LazyRow(content = HomeLazyRowLambda(this@MyAccountHomeFragment))
            }
            item { renderQuickActions(enabled = true) }
        }
    }

    /**
     * The header icon row, the quick actions (the options of HomeMenu, opened as all options opens them) and the
     * button to all options (HomeExtraAction); nothing while the quick actions are disabled.
     */
    @Composable
    fun renderQuickActions(enabled: Boolean) {
        if (enabled) {
            LazyRow {
                item { HomeHeaderItem(this@MyAccountHomeFragment)(this) }
            }
            QuickActionGrid(fastActionList = HomeMenu.menuItems, listener = this)
            ActionButton(text = stringResource(R.string.account_see_all_options), onClick = HomeExtraAction(this))
        }
    }

    /** A quick action opens its option; the gift card and balance onboardings show until they are seen. */
    override fun onActionClick(action: Int) = navigator.openFilter(
        action,
        homeViewModel.isActionEnabled("br.com.garnovel.ShowOnboardingGiftCard"),
        homeViewModel.isActionEnabled("br.com.garnovel.ShowOnboardingBalance")
    )

    /**
     * The orders summary card: its icon, text and button follow the number of orders.
     */
    @Composable
    fun renderEmptyOrders(ordersSize: Int) {
        MyAccountOrdersCardContent(ordersSize, this).invoke()
    }
}
