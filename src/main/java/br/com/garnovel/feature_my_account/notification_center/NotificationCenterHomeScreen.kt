/*
 * Shows the notification center: a top bar, an optional banner that sends the user to the system
 * notification settings, and the messages held in the view model's state. The screen gets its view
 * model from Koin, attaches a ShoppingCallbacks navigation bound to itself, and asks for the
 * messages once the view model is ready. Rendering starts at ViewModelScreen, which draws the top
 * bar and hands the current state to renderNotificationContent. That method reads the app and
 * channel notification settings and passes one combined enabled flag, with the state's fields,
 * down to NotificationCenterContent and NotificationList. User clicks and lifecycle visibility
 * changes all go back to the view model as NotificationCenterAction values through dispatch.
 */
package br.com.garnovel.feature_my_account.notification_center

import android.content.Context
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import android.content.Intent
import android.provider.Settings
import app.permission.BaseNotificationPermissionScreen
import base.ScreenStateHandler
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import app.messagecenter.MessageCenterModel
import app.nav.callbacks.ShoppingCallbacks
import app.userbar.Header
import divider.AppDivider
import org.koin.androidx.compose.koinViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal

class NotificationCenterHomeScreen : BaseNotificationPermissionScreen<NotificationCenterViewModel>() {
    override fun isNotificationRequired() = false



    @Composable
    override fun renderContent(viewModel: NotificationCenterViewModel) =
        ViewModelScreen(viewModel)

    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun createViewModel(): NotificationCenterViewModel =
        koinViewModel<NotificationCenterViewModel>().apply {
            // The lazy delegate resolves ShoppingCallbacks with this screen as its parameter. It
            // is read right away when attached below.
            val screenNavigation: ShoppingCallbacks by this@NotificationCenterHomeScreen.inject {
                parametersOf(this@NotificationCenterHomeScreen)
            }
            attachNavigation(screenNavigation)
        }

    override fun onViewModelReady(viewModel: NotificationCenterViewModel) {
        // With no context, no GetMessages action is sent, and the messages stay as the state
        // already holds them.
        val localContext = getContext() ?: return
        viewModel.dispatch(NotificationCenterAction.GetMessages(context = localContext))
    }

    /**
     * The permission banner's click: opens the system's notification settings for this app.
     */
    private fun openNotificationSettings() {
        val localContext = getContext() ?: return
        // From API 26 (O) the app's own notification settings page can be opened by package extra.
        // Older versions only offer the general app details page, which is addressed by a
        // "package:" URI instead.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, localContext.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", localContext.packageName, null))
        }
        startActivity(intent)
    }

    @Composable
    fun renderNotificationContent(
        viewState: NotificationCenterHomeViewState?,
        action: (action: NotificationCenterAction) -> Unit,
    ) {
        // The state goes to ScreenStateHandler before anything is drawn. The lifecycle observer
        // below is registered even while the state is still null, but the list and banner are not.
        viewState?.let { ScreenStateHandler.HandleState(this, it) }
        // Falls back to the composition's context when the screen's getContext returns null, so
        // the lifecycle actions always carry a non-null Context.
        val context = getContext() ?: LocalContext.current
        AddLifecycleEvents(context = context, onAction = action)

        viewState?.let { state ->
            val localContext = getContext() ?: LocalContext.current
            val notificationManagerCompat = NotificationManagerCompat.from(localContext)

            // This is the app-level switch. A blocked single channel is not reflected here, hence
            // the separate channel check below.
            val arePushNotificationsIterationEnable = notificationManagerCompat.areNotificationsEnabled()

            // Channels are only checked while notifications are enabled at app level
            val areChannelNotificationEnable =
                if (arePushNotificationsIterationEnable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The first channel with IMPORTANCE_NONE makes the result false. For example,
                    // three channels with one blocked give false, and an app with no channels
                    // gives true because find returns null.
                    notificationManagerCompat.notificationChannels.find {
                        it.importance == NotificationManagerCompat.IMPORTANCE_NONE
                    }?.let {
                        false
                    } ?: true
                } else {
                    true
                }

            // Both flags must be true for notifications to count as enabled. With the app switch
            // on but one channel blocked, the flag is false, so the banner may still appear.
            NotificationCenterContent(
                isNotificationEnabled = arePushNotificationsIterationEnable && areChannelNotificationEnable,
                showPermissionBanner = state.show,
                hasScroll = state.hasScroll,
                messages = state.messages,
                onNotificationClick = action
            )
        }
    }

    @Composable
    private fun AddLifecycleEvents(context: Context,
                onAction: (action: NotificationCenterAction) -> Unit,
                ) {
        val lifecycleOwner = LocalLifecycleOwner.current

        // The effect is keyed on the lifecycle owner, so the observer is swapped only when the
        // owner changes. It keeps the context and onAction captured when it was created. onDispose
        // removes it so events stop reaching the view model once this composable leaves the
        // composition.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event->
                when(event){
                    // The center reports visible from ON_RESUME until ON_PAUSE. A screen that is
                    // paused but still started reports false.
                    Lifecycle.Event.ON_RESUME-> onAction(
                        NotificationCenterAction.MessageCenterIsVisible(
                            context = context, isVisible = true
                        )
                    )
                    Lifecycle.Event.ON_PAUSE-> onAction(
                        NotificationCenterAction.MessageCenterIsVisible(
                            context = context, isVisible = false
                        )
                    )
                    else-> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }


    @Composable
    fun ViewModelScreen(viewModel: NotificationCenterViewModel) {
        // The top bar is drawn for a null state as well. Only the content below it waits for a
        // non-null state.
        val state: NotificationCenterHomeViewState? = viewModel.state

        Column {
            TopBar(
                onAction = viewModel::dispatch
            )
            renderNotificationContent(
                viewState = state,
                action = viewModel::dispatch
            )
        }
    }

    @Composable
    internal fun NotificationItem(
        item: MessageCenterModel,
        onEvent: (action: NotificationCenterAction) -> Unit
    ) {
        // The bold style follows the subject alone: any non-blank subject is drawn bold. A null or
        // blank subject gives an empty, normal-weight line.
        val unread = !item.subject.isNullOrBlank()
        // This is sent during composition, so it is dispatched again every time this item
        // recomposes. Nothing is sent when getContext returns null.
        getContext()?.let { onEvent(NotificationCenterAction.TrackDisplayMessage(it, item.id)) }
        GarnovelColumn(
            // A click tracks the opening; a message with a deep link also saves the link and goes
            // back to the shop, which opens it.
            modifier = notificationClickableModifier(item, onEvent)
                .background(AppColorsLocal.LocalAppColors.current.neutral.surface)
                .padding(start = 16.dp, end = 32.dp)
                .padding(vertical = 6.dp)
        ) {
            Text(
                text = item.subject ?: "",
                fontWeight = if (unread) FontWeight.Bold else FontWeight.Normal,
            )
        }
        // A divider follows every item, including the last one in the list.
        AppDivider()
    }

    @Composable
    internal fun renderHeader(
        showPermissionBanner: Boolean,
        onAction: (action: NotificationCenterAction) -> Unit
    ) {
        // Drawn only when the caller passes true. NotificationCenterContent calls this only while
        // notifications are not fully enabled.
        if (showPermissionBanner) {
            GarnovelColumn {
                Text(
                    modifier = Modifier
                        .clickable(onClick = { openNotificationSettings() }),
                    text = stringResource(R.string.notification_center_home_permission_banner_message),
                )
            }
        }
    }

    @Composable
    private fun renderEmptyContent() {
        GarnovelColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.notification_center_home_empty_message),
            )
        }
    }

    /**
     * The back arrow maps to NavigateBack and the info icon to Reload. Any screen change these
     * cause is up to the view model.
     */
    @Composable
    private fun TopBar(
        onAction: (action: NotificationCenterAction) -> Unit,
    ) = Header(
        title = stringResource(R.string.notification_center_home_title),
        showClose = false,
        // The info icon opens the notification settings (Reload navigates there).
        showInfo = true,
        onBackClick = { onAction(NotificationCenterAction.NavigateBack) },
        onInfoClick = { onAction(NotificationCenterAction.Reload) }
    )

    @Composable
    private fun NotificationCenterContent(
        isNotificationEnabled: Boolean,
        showPermissionBanner: Boolean,
        hasScroll: Boolean,
        messages: List<List<MessageCenterModel>>,
        onNotificationClick: (action: NotificationCenterAction) -> Unit
    ) {
        GarnovelColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The banner needs both conditions: notifications not fully enabled, and state.show
            // true. With notifications enabled, show is ignored.
            if (!isNotificationEnabled) {
                renderHeader(
                    showPermissionBanner = showPermissionBanner,
                    onAction = onNotificationClick
                )
            }
            NotificationList(
                list = messages,
                isNotificationEnabled = isNotificationEnabled,
                hasScroll = hasScroll,
                onEvent = onNotificationClick
            )
        }
    }

    @Composable
    internal fun NotificationList(
        list: List<List<MessageCenterModel>>,
        isNotificationEnabled: Boolean,
        hasScroll: Boolean,
        onEvent: (action: NotificationCenterAction) -> Unit
    ) {
        // Only an empty outer list shows the empty message. For example, listOf(emptyList()) is
        // not empty, so it shows neither the message nor any items.
        if (list.isEmpty()) renderEmptyContent()
        else {
            GarnovelColumn(
                modifier = Modifier.verticalScroll(rememberScrollState(), enabled = hasScroll)
            ) {
                // The groups are drawn one after another in list order, with no marker between
                // them. The result looks like one flat list.
                for (item_list in list) {

                    item_list.forEach { item ->
                        NotificationItem(
                            item = item,
                            onEvent = { onEvent(it) }
                        )
                    }
                }
            }
        }

    }

    @Composable
    internal fun NotificationTitleItem(title: String, backgroundColor: Color) {
        GarnovelColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor),
        ) {
            Text(
                text = title
            )
        }

    }

}
