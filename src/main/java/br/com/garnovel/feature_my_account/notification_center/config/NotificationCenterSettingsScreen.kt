/*
 * Renders a notification-channel settings screen: a header with a back action, and below it a
 * scrollable card with one row per channel, each with an icon, a label and a switch.
 * createViewModel gets the view model from Koin and attaches a navigation object built with this
 * screen as its parameter. renderContent reads the view model's state and onAction callback and
 * passes them down through SettingsBody and SettingsList to one NotificationRow per item. Each
 * switch shows the enabled value it is given. A toggle goes to ChannelToggleHandler along with
 * onAction and does not change the row by itself.
 */
package br.com.garnovel.feature_my_account.notification_center.config

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import com.artech.eaplic.garnovel.R
import divider.HavanDivider
import extensions.orZero
import app.userbar.Header
import app.layout.GarnovelColumn
import app.messagecenter.NotificationSettingsModel
import app.nav.callbacks.ShoppingCallbacks
import ui.notificationsettings.ChannelToggleHandler
import ui.notificationsettings.SettingsAction
import ui.notificationsettings.NotificationSettingsViewModel
import ui.notificationsettings.NotificationCenterSettingsViewState
import org.koin.androidx.compose.koinViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * Every hook is typed to NotificationSettingsViewModel, the type that createViewModel returns.
 */
class NotificationCenterSettingsScreen : BasePermissionScreen<NotificationSettingsViewModel>() {

    @Composable
    override fun renderContent(
        viewModel: NotificationSettingsViewModel
    ) {
        SettingsContent(viewModel)
    }

    @Composable
    override fun createViewModel(): NotificationSettingsViewModel {
        // koinViewModel ties the instance to the current ViewModelStoreOwner, so a recomposition
        // gets the same view model back.
        val viewModel = koinViewModel<NotificationSettingsViewModel>()
        // The navigation gets this screen as its parameter. It is resolved lazily on first read,
        // which is the attachNavigation call below.
        val navigation: ShoppingCallbacks by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            parametersOf(this)
        }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    /**
     * Nothing is done here, because createViewModel already attached the navigation.
     */
    override fun onViewModelReady(
        viewModel: NotificationSettingsViewModel
    ) {
    }

    @Composable
    override fun renderBody() {
        val headerTitle = stringResource(R.string.notification_center_settings_title)

        // With showClose false, only the back arrow is shown. Back goes through the activity's
        // OnBackPressedDispatcher, so back callbacks registered there run just as they do for the
        // system back button. If getActivity returns null, the click does nothing.
        Header(
            title = headerTitle,
            showClose = false,
            onBackClick = { getActivity()?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @Composable
    fun SettingsContent(viewModel: NotificationSettingsViewModel) {
        // The state may be null. SettingsBody then draws nothing until the view model publishes
        // one.
        val state = viewModel.state
        val onAction = viewModel::onAction

        SettingsBody(state, onAction)
    }

    @Composable
    fun SettingsBody(
        preferenceBottomSheet: NotificationCenterSettingsViewState?,
        onAction: (SettingsAction) -> Unit
    ) {
        // The state handler and the list both depend on a non-null state. With a null state the
        // body is empty and no description text is shown either.
        preferenceBottomSheet?.let { ScreenStateHandler.HandleState(this, it) }
        if (preferenceBottomSheet != null) {
            SettingsList(
                items = preferenceBottomSheet.items,
                onAction = onAction
            )
        }
    }

    @Composable
    fun SettingsList(items: List<NotificationSettingsModel>, onAction: (SettingsAction) -> Unit) {
        // verticalScroll lets a long channel list scroll inside the screen, and the gray
        // background fills the full width behind the card.
        GarnovelColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColorsLocal.LocalAppColors.current.neutral.gray4)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Matching 24dp spacers at the top and bottom keep the content off the header and off
            // the bottom edge.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.notification_center_settings_description),
                modifier = Modifier.padding(horizontal = 24.dp),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
            )
            // An empty list still shows the description but leaves out the whole card, so no empty
            // bordered box is drawn.
            if (items.isNotEmpty()) {
                // The order of the modifiers matters. The first padding leaves a 16dp margin
                // outside the rounded background and border, and the last padding adds 16dp
                // between the border and the rows.
                GarnovelColumn(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(AppColorsLocal.LocalAppColors.current.neutral.surface, RoundedCornerShape(8.dp))
                        .border(1.5.dp, AppColorsLocal.LocalAppColors.current.primary.border, RoundedCornerShape(8.dp))
                        .padding(16.dp)
                ) {
                    items.forEachIndexed { index, item ->
                        // Channel type decides the icon and the label of the row
                        val (icon, label) = when (item.id) {
                            // For example, id 3 gives the email icon with the word_email label. An
                            // id of 6, or any other id not listed, including null, falls to the
                            // web-notification globe.
                            1 -> R.drawable.icon_outline_phone to R.string.word_call
                            2 -> R.drawable.icon_outline_chat to R.string.word_sms
                            3 -> R.drawable.icon_outline_email to R.string.word_email
                            4 -> R.drawable.icon_outline_whatsapp to R.string.word_whatsapp
                            5 -> R.drawable.icon_outline_notification to R.string.notification_center_settings_app_notification
                            else -> R.drawable.huge_icon_interface_outline_globe to R.string.notification_center_settings_web_notification
                        }
                        NotificationRow(
                            channel = item.id.orZero(),
                            icon = icon,
                            label = stringResource(label),
                            enabled = item.enable,
                            onToggle = onAction
                        )
                        // With three items lastIndex is 2, so dividers are drawn after index 0 and
                        // index 1 only, never after the last row.
                        if (index < items.lastIndex) {
                            HavanDivider(modifier = Modifier.padding(vertical = 8.dp))
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    @Composable
    internal fun NotificationRow(
        channel: Int,
        icon: Int,
        label: String,
        enabled: Boolean,
        onToggle: (SettingsAction) -> Unit
    ) {
        // The icon is a fixed 24dp and the label takes the remaining width through weight(1f),
        // which keeps the switch at the right edge for every label length.
        Row(modifier = Modifier.padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description because the label next to it already names the
            // channel for accessibility.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppColorsLocal.LocalAppColors.current.primary.main
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                style = AppTypographyLocal.LocalAppTypography.current.bold.title.copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The handler asks for the confirmation sheet with the value the Switch reports. The
            // keys make sure a new channel or callback is never captured stale.
            val onCheckedChange = remember(onToggle, this@NotificationCenterSettingsScreen, channel, enabled) {
                ChannelToggleHandler(onToggle, this@NotificationCenterSettingsScreen, channel, enabled)
            }
            // One color is used for both the checked thumb and the checked track. The track alpha
            // of 0.24 makes the track a lighter tint of the thumb, and the unchecked colors stay
            // at the SwitchDefaults values.
            val switchColor = AppColorsLocal.LocalAppColors.current.secondary.main
            Switch(
                checked = enabled,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = switchColor,
                    checkedTrackColor = switchColor,
                    checkedTrackAlpha = 0.24f
                )
            )
        }
    }

}
