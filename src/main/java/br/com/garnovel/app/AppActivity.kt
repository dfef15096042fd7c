/*
 * Hosts the app's single-activity shell: a bottom navigation bar over four navigation graphs, each
 * in its own NavHostFragment, where only the selected host stays attached. onCreate binds the
 * layout by hand, starts the register-flow and notification work on the view model, builds the
 * tabs on a fresh start, clears stored flags and routes the launching intent through onNewIntent.
 * onRestoreInstanceState rebuilds the tabs after a restore. onNewIntent sorts incoming links by
 * their data string, then lets the injected launcher turn a "destination" extra into a graph and
 * fragment, which navigateDeepLink sends to this activity as a PendingIntent. The selected tab's
 * NavController is shared through liveState for up navigation, and the view model's liveState can
 * raise the update-required dialog.
 */
package br.com.garnovel.app

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkSaveStateControl
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.navigation4.BottomNavUtils
import bottomnav.DeepLinkDestination
import app.navigation4.FirstFragmentBackStackListener
import bottomnav.NavItemSelectedListener
import app.bridge.AppActivityLauncher
import app.bridge.IntentUrlResolver
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evdenor.manager.EvdeNorManager
import databinding.AppBinding
import app.fragments.SystemUtils
import extensions.isTrue
import app.payment.flow.RemoveFlagUseCase
import app.home.MainViewModel
import app.home.PrimaryErrorHandler
import app.home.ProgressHandler
import app.home.SelectedItemObserver
import app.home.SecondaryErrorHandler
import app.home.TextSubmitHandler
import app.home.UnitResultHandler
import app.home.Resource
import app.home.TertiaryErrorHandler
import app.home.MessageCallback
import kotlin.jvm.internal.Ref
import notification.NotificationDataModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.RegisterDeviceUseCase
import org.koin.android.ext.android.inject
import app.profile.ObserveUserByUrlUseCase
import app.userdata.UserFlow

class AppActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds the event name from the destination, so "purchase" gives
         * "navigation_purchase_click"; the first argument is always passed as null.
         */
        private fun trackNavigationClick(activity: AppActivity, destination: String) {
            activity.mainViewModel.analyticsTracker.onEventWithData(null, "navigation_${destination}_click")
        }

        /**
         * The dialog cannot be cancelled, so back presses and outside taps leave it open. The user
         * must pick update or exit, and each button hands its click to the launcher.
         */
        private fun showUpdateRequiredDialog(activity: AppActivity) {
            val builder = MaterialAlertDialogBuilder(
                ContextThemeWrapper(
                    activity,
                    R.style.AppTheme_UpdateDialog
                )
            )
                .setCancelable(false)
                .setTitle(activity.getString(R.string.update_required_title))
                .setMessage(activity.getString(R.string.update_required_description))
                .setPositiveButton(activity.getString(R.string.update_required_button_update)) { _, _ ->
                    activity.appActivityLauncher.handleBackStorePositiveClick()
                }
                .setNegativeButton(activity.getString(R.string.update_required_button_exit)) { _, _ ->
                    activity.appActivityLauncher.handleBackStoreNegativeClick()
                }

            builder.show()
        }
    }

    /**
     * Assigned in onCreate only after both required child views are found, so it must not be read
     * before that point.
     */
    private lateinit var binding: AppBinding

    /**
     * Overwritten by every onNewIntent call; onCreate only replays the launch intent while this is
     * still null.
     */
    private var pendingIntent: Intent? = null

    private val mainViewModel: MainViewModel by inject()
    private val intentUrlResolver: IntentUrlResolver by inject()
    private val appActivityLauncher: AppActivityLauncher by inject()

    /**
     * Holds the selected tab's NavController once setupBottomNavigation has run; until then it is
     * null and up navigation has no controller to use.
     */
    private var liveState: LiveData<NavController>? = null

    /**
     * The list order fixes each tab's index: index 0 (shopping) is treated as the first fragment,
     * and index n gets the fragment tag "bottomNavigation#n".
     */
    private val navIds: List<Int> = listOf(
        R.navigation.shopping_navigation,
        R.navigation.card_home_navigation,
        R.navigation.help_navigation,
        R.navigation.my_account_navigation
    )

    @Suppress("LongParameterList")
    private fun navigateDeepLink(
        existsDeepLink: Boolean,
        navigationId: Int,
        destinationId: Int,
        showBottomNavigation: Boolean,
        deepLinkExtras: Bundle?
    ) {
        // Nothing is sent unless a destination was found. Otherwise the destination receives
        // ShowBottomNavigation, the collected extras become the link's arguments, and the
        // resulting PendingIntent is sent to open this activity at that destination.
        if (existsDeepLink) {
            NavDeepLinkBuilder(this)
                .setGraph(navigationId)
                .setDestination(
                    destinationId,
                    bundleOf(
                        "ShowBottomNavigation" to showBottomNavigation
                    )
                )
                .setComponentName(AppActivity::class.java)
                .setArguments(deepLinkExtras).createPendingIntent().send()
        }
    }

    /**
     * Creates or finds one NavHostFragment per graph and attaches only the selected one. It wires
     * the item, reselect and back-stack listeners through shared Ref holders, so the listeners see
     * each other's updates. It then picks a tab from the intent's deep link, or my account when
     * there is none, and finally registers the device.
     */
    private fun setupBottomNavigation() {
        val bottomNavigationView = binding.bottomNavigation
        val fragmentManager = supportFragmentManager
        val currentIntent = intent
        // This lambda only records analytics. The tab switch itself is done by
        // NavItemSelectedListener, which receives it as its first argument.
        val itemSelectedListener: (Int) -> Unit = { itemId ->
            when (itemId) {
                R.id.shopping_navigation -> trackNavigationClick(this, "purchase")
                R.id.card_home_navigation -> trackNavigationClick(this, "card")
                R.id.my_account_navigation -> trackNavigationClick(
                    this,
                    "my_account_button"
                )

                R.id.help_navigation -> trackNavigationClick(this, "help")
            }
        }

        // The map from graph id to fragment tag, the selected-controller LiveData and the Ref
        // holders are shared with both listeners. Changes made by one listener are therefore
        // visible to the other and to liveState.
        val graphIdToTagMap = SparseArray<String>()
        val selectedNavController = MutableLiveData<NavController>()
        val firstFragmentGraphId = Ref.IntRef()

        // Attach the host fragment of the selected item and detach all the others.
        navIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"
            val navHostFragment =
                BottomNavUtils.obtainNavHostFragment(fragmentManager, fragmentTag, navGraphId)
            // The graph id doubles as the menu item id. The selection check and the reselect
            // listener look tags up by item id, so each menu item id must equal its graph's id.
            val graphId = navHostFragment.navController.graph.id
            if (index == 0) {
                firstFragmentGraphId.element = graphId
            }
            graphIdToTagMap.put(graphId, fragmentTag)
            if (bottomNavigationView.selectedItemId == graphId) {
                val navController = navHostFragment.navController
                BottomNavUtils.bindNavController(navController, bottomNavigationView, false)
                selectedNavController.value = navController
                val isPrimaryNavFragment = index == 0
                try {
                    // executePendingTransactions returns true when it ran queued transactions. The
                    // attach is only committed when nothing was pending.
                    if (!fragmentManager.executePendingTransactions()) {
                        fragmentManager.beginTransaction()
                            .attach(navHostFragment)
                            .apply {
                                // Only the host at index 0 is made the primary navigation
                                // fragment, and only when it is the selected one.
                                if (isPrimaryNavFragment) {
                                    setPrimaryNavigationFragment(navHostFragment)
                                }
                            }
                            .commitNow()
                    }
                } catch (e: IllegalStateException) {
                }
            } else {
                // commitNow detaches each unselected host synchronously, so by the end of the loop
                // only the selected host is attached.
                fragmentManager.beginTransaction()
                    .detach(navHostFragment)
                    .commitNow()
            }
        }

        val selectedItemTag = Ref.ObjectRef<String?>()
        selectedItemTag.element = graphIdToTagMap[bottomNavigationView.selectedItemId]
        val firstFragmentTag = graphIdToTagMap[firstFragmentGraphId.element]
        val isOnFirstFragment = Ref.BooleanRef()
        // True when the selected tab is the index-0 tab. For example, with my account selected the
        // two tags are "bottomNavigation#3" and "bottomNavigation#0", so this is false.
        isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag

        bottomNavigationView.setOnItemSelectedListener(
            NavItemSelectedListener(
                itemSelectedListener,
                fragmentManager,
                graphIdToTagMap,
                selectedItemTag,
                firstFragmentTag,
                isOnFirstFragment,
                selectedNavController,
                bottomNavigationView
            )
        )
        // Reselecting a tab pops that tab's back stack down to its graph's start destination. The
        // start destination itself stays, because the inclusive flag is false.
        bottomNavigationView.setOnItemReselectedListener { item ->
            val selectedFragment =
                fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
            val navController = selectedFragment.navController
            navController.popBackStack(navController.graph.startDestinationId, false)
        }

        // Select the tab whose graph handles the deep link of the intent.
        var deepLinkFragment: NavHostFragment? = null
        var handledDeepLink = false
        // The same intent is offered to every graph. When more than one graph handles it, the
        // later index wins, because deepLinkFragment is overwritten.
        navIds.forEachIndexed { index, navGraphId ->
            val navHostFragment = BottomNavUtils.obtainNavHostFragment(
                fragmentManager,
                "bottomNavigation#$index",
                navGraphId
            )
            if (navHostFragment.navController.handleDeepLink(currentIntent)) {
                deepLinkFragment = navHostFragment
                handledDeepLink = true
            }
        }
        // Later deep links save state again, as by default.
        @OptIn(NavDeepLinkSaveStateControl::class)
        NavController.enableDeepLinkSaveState(true)
        if (handledDeepLink) {
            try {
                // Setting the selected item to the handling graph's id goes through the item
                // listener, which switches to that tab.
                bottomNavigationView.selectedItemId = deepLinkFragment!!.navController.graph.id
            } catch (e: Throwable) {
            }
        }

        // Registered after the initial selection, with the same Ref holders and LiveData as the
        // item listener.
        fragmentManager.addOnBackStackChangedListener(
            FirstFragmentBackStackListener(
                isOnFirstFragment,
                fragmentManager,
                firstFragmentTag,
                bottomNavigationView,
                firstFragmentGraphId,
                selectedNavController
            )
        )

        // Without a handled deep link the my account tab is selected, so a plain launch always
        // opens on it.
        if (!handledDeepLink) {
            bottomNavigationView.selectedItemId = R.id.my_account_navigation
            bottomNavigationView.performClick()
        }

        // From here on, onSupportNavigateUp follows whichever controller the listeners publish.
        liveState = selectedNavController

        // The selected user's JWT is used when one is set; before any user is selected, or with an
        // empty JWT, the stored token is used instead.
        val token = runCatching { mainViewModel.selectedItem.tokeJwt }.getOrNull()?.ifEmpty { null }
            ?: mainViewModel.userService.getToken()
        // The device is registered with the chosen token and the device name. Errors and progress
        // are handed to handlers built on the view model.
        mainViewModel.registerDeviceUseCase.execute(
            RegisterDeviceUseCase.DeviceParams(token, SystemUtils.getDeviceName()),
            PrimaryErrorHandler(mainViewModel),
            ProgressHandler(mainViewModel)
        )
        // A null tint list makes the bar show its icons in their own colors instead of a tint.
        binding.bottomNavigation.itemIconTintList = null
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        installSplashScreen()

        // Asks for the ACCESS register flow; the result is handed to SelectedItemObserver built on
        // the view model.
        mainViewModel.getRegisterFlowUseCase.execute(
            GetRegisterFlowUseCase.Params(UserFlow.ACCESS, true),
            onSuccess = SelectedItemObserver(mainViewModel)
        )
        // The messaging service's device id, which the app stores and sends its server as this device's.
        mainViewModel.notificationBridge.requestPermission(this, TextSubmitHandler(mainViewModel))

        val view = LayoutInflater.from(this).inflate(R.layout.activity_app, null, false)
        // missingId always names the next required view to be checked, so the exception below
        // names the first one that is absent. For example, if baseContainer is found but
        // bottomNavigation is not, the message names bottomNavigation.
        var missingId = R.id.baseContainer
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.baseContainer) != null) {
            missingId = R.id.bottomNavigation
            val bottomNavigation =
                ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottomNavigation)
            if (bottomNavigation != null) {
                val rootLayout = view as LinearLayoutCompat
                binding = AppBinding(rootLayout, bottomNavigation, rootLayout)

                setContentView(rootLayout)

                // The manager is set up on the application context, with message center and in-app
                // fetch turned on.
                EvdeNorManager.getInstance(this.applicationContext).apply {
                    registerApp(false)
                    setMessageCenterEnabled(true)
                    setInAppFetchEnabled(true)
                }

                // On a restore the tabs are rebuilt in onRestoreInstanceState instead, so they are
                // not built twice.
                if (savedInstanceState == null) {
                    setupBottomNavigation()
                }

                // Each Resource the view model emits goes to mainViewState while this activity is
                // at least started.
                mainViewModel.liveState.observe(this, ::mainViewState)

                // Each of the six stored keys is removed by its own use-case call, with shared
                // error and result handlers.
                for (key in listOf(
                    "br.com.garnovel.TemporaryGuid",
                    "br.com.garnovel.TemporaryGuidEmail",
                    "br.com.garnovel.CurrentSmsTimerTime",
                    "br.com.garnovel.CurrentEmailTimerTime",
                    "br.com.garnovel.InputPhoneNumber",
                    "br.com.garnovel.InputEmail"
                )) {
                    mainViewModel.removeFlagUseCase.execute(
                        RemoveFlagUseCase.Params(key),
                        SecondaryErrorHandler(mainViewModel),
                        UnitResultHandler(mainViewModel)
                    )
                }

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

                // Replays the launching intent through the same routing as later intents, unless
                // onNewIntent has already stored one.
                if (pendingIntent == null) onNewIntent(intent)

                // Pads the root for the system bars and returns CONSUMED, so the insets are not
                // passed further down to child views.
                ViewCompat.setOnApplyWindowInsetsListener(binding.appContainer) { v, windowInsets ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    v.updatePadding(
                        left = insets.left,
                        right = insets.right,
                        top = insets.top,
                        bottom = insets.bottom
                    )
                    WindowInsetsCompat.CONSUMED
                }
                return
            }
        }
        // Reached only when a required child view is missing; the inflated view's resources turn
        // the id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onNewIntent(i: Intent) {
        super.onNewIntent(i)
        // The intent is stored and set first, so every later read of intent in this method sees
        // the new one.
        pendingIntent = i
        setIntent(i)
        val newDeeplink = intent.data
        // The launcher-side resolved URL; it is used below as a fallback when no "p_dl" value is
        // present.
        var deeplink = intentUrlResolver.resolveUrl(intent)
        val deeplinkExtras =
            this.intent.extras?.getBundle("android-support-nav:controller:deepLinkExtras")
        // Taken from the "p_dl" key of the navigation deep-link extras; it is null when the bundle
        // or the key is missing.
        val desenrola =
            when (deeplinkExtras != null && deeplinkExtras.containsKey(
                "p_dl"
            )) {
                true -> deeplinkExtras.getString("p_dl")
                else -> null
            }

        // Matches the data's "destination" query parameter against the enum. When the parameter is
        // absent, the value does not match or there is no data, the result is DEFAULT.
        val destination = DeepLinkDestination.values().firstOrNull {
            it.destination == newDeeplink?.getQueryParameter("destination")
        } ?: DeepLinkDestination.DEFAULT

        val dataString = intent.dataString
        if (dataString != null) {
            // Order matters. The consent URL, the desenrola.gov.br URL and the app's own links
            // (routed below and by the graphs' deep links) are checked before the generic deep-link
            // branch, so they never reach it: the shop saves only web links.
            when {
                dataString.contains("garnovel.com.br/opbconsentimento") -> {
                    val bundle = Bundle()
                    bundle.putString("notificationKeyArgument", intent.dataString ?: "")

                    // The bank's return rebuilds the way the customer left: the card home and the
                    // invoice's payment under the status, which its closing button
                    // (PaymentRouter.hideError) and the cancellation's (submit) go back to. The
                    // payment's graph is a sibling of the home's, which a deep link that saves
                    // state would pop when it enters the payment's.
                    @OptIn(NavDeepLinkSaveStateControl::class)
                    NavController.enableDeepLinkSaveState(false)
                    NavDeepLinkBuilder(this)
                        .setGraph(R.navigation.card_home_navigation)
                        .setDestination(R.id.homeFragment)
                        .addDestination(R.id.payStatementFragment)
                        .addDestination(
                            R.id.payWithBankStatusFragment,
                            bundleOf("ShowBottomNavigation" to false)
                        )
                        .setComponentName(AppActivity::class.java)
                        .setArguments(bundle).createPendingIntent().send()
                }
                dataString.contains("https://desenrola.gov.br") -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(dataString))
                    val resolveInfo = intent.resolveActivity(packageManager)

                    if (resolveInfo != null) {
                        startActivity(intent)
                    }
                }
                // Links with the app's own scheme do nothing in this block.
                dataString.startsWith("garnovel://app/") -> Unit
                // Example: a web link with no "destination" query resolves to DEFAULT, so this
                // branch runs. deeplink then becomes the "p_dl" value if present, otherwise the
                // resolved URL, or the data Uri's text when that URL is empty.
                desenrola != null || (newDeeplink != null && destination === DeepLinkDestination.DEFAULT) || deeplink.isNotEmpty() -> {
                    deeplink = desenrola ?: deeplink.ifEmpty { newDeeplink.toString() }
                    mainViewModel.observeUserByUrlUseCase.execute(
                        ObserveUserByUrlUseCase.UrlParams(deeplink),
                        TertiaryErrorHandler(mainViewModel),
                        MessageCallback(mainViewModel, deeplink)
                    )
                    // Only when the link contains the site's www host: the shopping tab is
                    // selected and the activity's intent is cleared, so later reads of intent
                    // return null.
                    if ((desenrola ?: newDeeplink.toString()).contains("www.garnovel.com.br")) {
                        binding.bottomNavigation.selectedItemId = R.id.shopping_navigation
                        binding.bottomNavigation.performClick()
                        setIntent(null)
                    }
                }
            }
        }

        // The launcher receives the new intent and calls back with a Uri. Everything inside the
        // callback runs only when it does so.
        i?.let { newIntent ->
            appActivityLauncher.onNewIntent(this, newIntent) { uri ->
                if (uri?.getQueryParameter("destination").isNullOrEmpty().not()) {
                    newIntent.putExtra("destination", uri?.getQueryParameter("destination"))
                }

                // Any exception while building or sending the deep link is caught and not
                // rethrown.
                runCatching {
                    val bundle = Bundle()
                    val extras = newIntent.extras
                    val keys = extras?.keySet()?.toList()

                    if (keys != null) {
                        // These defaults hold unless a "destination" key changes them: the card
                        // home graph, cardSessionStatusFragment and a hidden bottom bar.
                        var showBottomNavigation = false
                        var destinationId = R.id.cardSessionStatusFragment
                        var navigationId = R.navigation.card_home_navigation
                        var existsDeepLink = false

                        // Keys other than "destination" are copied as strings into the link
                        // arguments; getString gives null for values that are not strings.
                        keys.forEach { key ->
                            when (key) {
                                "destination" -> {
                                    val name = extras?.getString(key)

                                    var deepLinkDestination =
                                        DeepLinkDestination.values().firstOrNull { it.destination == name }
                                            ?: DeepLinkDestination.DEFAULT

                                    showBottomNavigation = deepLinkDestination.showBottomNavigation

                                    // Routing follows the enum's declaration order, so reordering
                                    // DeepLinkDestination changes which graph an entry opens.
                                    // Ordinals not listed here keep the graph and fragment already
                                    // set.
                                    when (deepLinkDestination.ordinal) {
                                        2 -> {
                                            navigationId = R.navigation.help_navigation
                                            destinationId = R.id.faqCategoryFragment
                                        }
                                        12 -> {
                                            navigationId = R.navigation.shopping_navigation
                                            destinationId = R.id.shoppingFragment
                                        }
                                        13 -> {
                                            destinationId = R.id.withdrawalAvailableFragment
                                            navigationId = R.navigation.my_account_navigation
                                        }
                                        14, 16, 18, 19, 21 -> {
                                            // When the user is not signed in, only the route and
                                            // needToBeLogged fall back to MY_ACCOUNT_SESSION. The
                                            // graph and fragment are the my account ones either
                                            // way.
                                            if (deepLinkDestination.requiresPermission) {
                                                // Allowed once a user is selected with a JWT,
                                                // that is, signed in.
                                                val isAllowed =
                                                    runCatching { mainViewModel.selectedItem.tokeJwt }
                                                        .getOrNull().isNullOrEmpty().not()
                                                if (!isAllowed) {
                                                    deepLinkDestination = DeepLinkDestination.MY_ACCOUNT_SESSION
                                                }
                                            }
                                            destinationId = R.id.myAccountSessionStatusFragment
                                            navigationId = R.navigation.my_account_navigation
                                        }
                                        15, 20, 22, 23, 24, 25, 27 -> {
                                            destinationId = R.id.myAccountSessionStatusFragment
                                            navigationId = R.navigation.my_account_navigation
                                        }
                                        17 -> {
                                            // Ordinal 17 passes the extras' "url" string on as the
                                            // notification key argument.
                                            bundle.putString(
                                                "notificationKeyArgument",
                                                extras?.getString("url")
                                            )
                                            destinationId = R.id.myAccountSessionStatusFragment
                                            navigationId = R.navigation.my_account_navigation
                                        }
                                        26 -> {
                                            bundle.putString("notificationKeyArgument", "showJumpDialog")
                                            destinationId = R.id.myAccountSessionStatusFragment
                                            navigationId = R.navigation.my_account_navigation
                                        }
                                    }

                                    // The target fragment receives the resolved route together
                                    // with the chosen graph id. showBottomNavigation was read
                                    // before any permission fallback, so it belongs to the
                                    // requested destination.
                                    bundle.putSerializable(
                                        "notificationData",
                                        NotificationDataModel(
                                            deepLinkDestination.route,
                                            navigationId
                                        )
                                    )
                                    bundle.putBoolean("needToBeLogged", deepLinkDestination.needToBeLogged)
                                    existsDeepLink = true
                                }
                                else -> {
                                    bundle.putString(key, extras?.getString(key))
                                }
                            }
                        }

                        // Called once, after every key is handled, with the last values set. When
                        // no "destination" key was present, existsDeepLink is false and nothing is
                        // sent.
                        navigateDeepLink(
                            existsDeepLink = existsDeepLink,
                            navigationId = navigationId,
                            destinationId = destinationId,
                            showBottomNavigation = showBottomNavigation,
                            deepLinkExtras = bundle
                        )
                    }
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Rebuilds the tabs that onCreate skips when there is saved state. The let block does not
        // run when the intent has been cleared.
        intent?.let { setupBottomNavigation() }
    }

    /**
     * Up navigation is delegated to the selected tab's NavController and depends on whether
     * navigateUp succeeds.
     */
    override fun onSupportNavigateUp(): Boolean = liveState?.value?.navigateUp().isTrue()

    private fun mainViewState(resource: Resource<Int>) {
        // Only a successful result equal to 400 shows the dialog. Other results and states are
        // ignored.
        if (resource.data == 400) {
            showUpdateRequiredDialog(this)
        }
    }
}
