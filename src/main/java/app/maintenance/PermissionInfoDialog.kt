/*
 * Shows a non-cancelable bottom sheet that explains one permission kind, with an image, a title
 * and three text items above two buttons. renderContent maps permissionKind to a ScreenInformation
 * of resource ids, and InfoContent lays that out as a scrollable block with ActionContent pinned
 * below it. The privacy button builds an HtmlDialogFragment once, caches it in privacyPolicyLink
 * and shows it through the parent fragment. Continue dismisses the sheet and then notifies
 * listener. Callers set permissionKind and listener before the sheet is composed, because both are
 * plain fields that Compose does not observe.
 */
package app.maintenance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.fragments.showDialogOnce
import app.terms.HtmlDialogFragment
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.ui.button2.TextButton
import app.ui3.ActionButton
import compose.sheet.ComposeBottomSheet

class PermissionInfoDialog : ComposeBottomSheet() {

    /**
     * Read on each composition of renderContent, but it is not Compose state, so a change made
     * after the sheet is shown does not trigger recomposition on its own.
     */
    var permissionKind: PermissionKind? = null
    /**
     * Optional: when null, Continue only closes the sheet.
     */
    var listener: ContinueListener? = null

    /**
     * Holds the policy dialog between clicks so that repeated taps reuse one instance instead of
     * building a new fragment.
     */
    internal var privacyPolicyLink: HtmlDialogFragment? = null

    @Composable
    override fun renderContent() {
        // The when is over a nullable enum; STORAGE_PERMISSION has no branch of its own and
        // reaches the else branch together with null.
        val information = when (permissionKind) {
            PermissionKind.CAMERA_INFO_PERMISSION -> {
                ScreenInformation(
                    imageResource = R.drawable.medium_selfie_camera,
                    titleResource = R.string.permission_info_camera_title,
                    firstItemResource = R.string.camera_permission_first_item,
                    secondItemResource = R.string.camera_permission_second_item,
                    thirdItemResource = R.string.camera_permission_third_item,
                )
            }
            PermissionKind.LOCATE_INFO_PERMISSION -> {
                ScreenInformation(
                    imageResource = R.drawable.medium_neutral_localization,
                    titleResource = R.string.location_permission_title,
                    firstItemResource = R.string.location_permission_first_item,
                    secondItemResource = R.string.location_permission_second_item,
                    thirdItemResource = R.string.location_permission_third_item,
                )
            }

            PermissionKind.NOTIFICATION_PERMISSION -> {
                ScreenInformation(
                    imageResource = R.drawable.medium_neutral_notification_cellphone,
                    titleResource = R.string.permission_info_notification_title,
                    firstItemResource = R.string.notification_permission_first_item,
                    secondItemResource = R.string.notification_permission_second_item,
                    thirdItemResource = R.string.notification_permission_third_item,
                )
            }

            // Storage information is also shown when no kind was set
            else -> {
                ScreenInformation(
                    imageResource = R.drawable.medium_security_data,
                    titleResource = R.string.storage_permission_title,
                    firstItemResource = R.string.storage_permission_first_item,
                    secondItemResource = R.string.storage_permission_second_item,
                    thirdItemResource = R.string.storage_permission_third_item,
                )
            }
        }

        InfoContent(information)
    }

    /**
     * Builds the two bottom buttons; InfoContent places it below the scrolling area so it stays
     * visible however long the text is.
     */
    @Composable
    fun ActionContent() {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // If parentFragment is null, the click is logged but no dialog opens.
            TextButton(
                text = stringResource(R.string.read_policy_privacy_button),
                onClick = {
                    logButtonClick("see_privacy_policy")
                    parentFragment?.let {
                        // The policy dialog is created once and reused
                        if (privacyPolicyLink == null) {
                            privacyPolicyLink =
                                HtmlDialogFragment.Factory.newInstance(
                                    getString(R.string.policy_privacy_button),
                                    "1",
                                    DismissDialogAction(this@PermissionInfoDialog),
                                )
                        }

                        privacyPolicyLink?.showDialogOnce(it)
                    }
                },
            )

            // dismiss() runs before the callback, so the listener is called while the sheet is
            // already closing; with a null listener, the tap only logs and dismisses.
            ActionButton(
                text = stringResource(R.string.continue_button),
                enabled = true,
                onClick = {
                    logButtonClick("continue")
                    dismiss()
                    listener?.onContinue()
                },
            )
        }
    }

    /**
     * The outer Column holds a weighted, scrollable inner Column and the action row. weight(1f,
     * true) gives the inner Column all height left over after ActionContent, so only the image and
     * text scroll.
     */
    @Composable
    fun InfoContent(
        information: ScreenInformation,
    ) {
        Column(
            modifier = Modifier.Companion.fillMaxWidth(),
        ) {
            // Padding is applied before verticalScroll, so the 64dp top inset stays fixed outside
            // the scrolling content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true)
                    .padding(
                        start = 24.dp,
                        top = 64.dp,
                        end = 24.dp,
                        bottom = 0.dp,
                    )
                    .verticalScroll(rememberScrollState()),
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painterResource(information.imageResource),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )

                Text(
                    text = stringResource(information.titleResource),
                    textAlign = TextAlign.Center,
                    style = ExtraBoldTypography.size22.copy(
                        color = PrimaryPalette.lightest,
                    ),
                )

                Spacer(modifier = Modifier.height(16.dp))

                InfoBlock(stringResource(information.firstItemResource))
                InfoBlock(stringResource(information.secondItemResource))
                InfoBlock(stringResource(information.thirdItemResource))
            }

            ActionContent()
        }
    }

    /**
     * One of the three explanation items, under the title.
     */
    @Composable
    fun InfoBlock(text: String) {
        Text(
            text = text,
            modifier = Modifier.padding(top = 16.dp),
            style = RegularTypography.size16.copy(color = NeutralPalette.gray2),
        )
    }

    /**
     * Set on every resume, so back presses and taps outside the sheet do not close it; only
     * dismiss() from Continue does.
     */
    override fun onResume() {
        super.onResume()
        isCancelable = false
    }

    /**
     * Implemented by the caller to learn that the user pressed Continue.
     */
    interface ContinueListener {
        fun onContinue()
    }

    /**
     * Every field is an Android resource id. painterResource and stringResource resolve them while
     * composing, so an invalid id fails at render time, not at construction.
     */
    data class ScreenInformation(
        val imageResource: Int,
        val titleResource: Int,
        val firstItemResource: Int,
        val secondItemResource: Int,
        val thirdItemResource: Int,
    )

    /**
     * Selects the content in renderContent; a null kind renders the same screen as
     * STORAGE_PERMISSION.
     */
    enum class PermissionKind {
        CAMERA_INFO_PERMISSION,
        LOCATE_INFO_PERMISSION,
        NOTIFICATION_PERMISSION,
        STORAGE_PERMISSION,
    }
}
