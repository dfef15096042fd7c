package ui.notificationsettings

import android.content.DialogInterface
import androidx.compose.ui.platform.k2_2
import androidx.compose.ui.platform.v0_2
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import primarybutton.PrimaryButton
import app.ui.button2.TextButton
import app.theme2.AppColors
import app.theme2.AppTypography
import theme.ColorLocals
import theme.TypographyLocals
import androidx.compose.runtime.Composer

/**
 * Confirmation sheet. Cancel, close and deactivate all end in dismiss(), so onDismissed runs after
 * each of them.
 */
class NotificationSettingsSheet : ComposeBottomSheet() {
    /**
     * Both callbacks default to no-ops, so the sheet can be shown without setting them.
     */
    var onDismissed: () -> Unit = NoOpDismissAction
    var onDeactivate: () -> Unit = NoOpDeactivateAction
    /**
     * Fills the description's format argument. It is read at composition, so it must be set before
     * the sheet renders.
     */
    var settingsLabel: String = ""

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first and onDismissed after it, on every dismissal path.
        super.onDismiss(dialog)
        onDismissed()
    }

    override fun renderContent(composer: Composer, flags: Int) {
        val restartComposer = composer.p(667707084)
        // settingsContent is called with flags 8 whatever flags this method received.
        settingsContent(restartComposer, 8)
        val scope = restartComposer.X()
        if (scope != null) {
            // On recomposition this method runs again with bit 0 of flags forced on.
            scope.d = { nextComposer: Composer, _: Int ->
                renderContent(nextComposer, flags or 1)
            }
        }
    }

    fun settingsContent(composer: Composer, flags: Int) {
        val restartComposer = composer.p(1740201815)
        val modifier = v1.i_2.a_2.a
        // 1.0f fills the full available width before the 16f padding is applied.
        val fillWidth = y0.t1_2.h(modifier, 1.0f)
        val padding = 16f
        val columnModifier = v0.x2_2.c(
            y0.c1_2.h(fillWidth, padding),
            v0.x2_2.b(restartComposer),
            false,
            14
        )
        val horizontalAlignment = v1.a_2.a_3.n

        // Column layout node
        restartComposer.e(-483455358)
        val measurePolicy = y0.q_2.a(y0.d_2.c, horizontalAlignment, restartComposer)
        restartComposer.e(-1323940314)
        val density = restartComposer.y(v0_2.e_4) as k3.c_2
        val layoutDirection = restartComposer.y(v0_2.k_3) as k3.k_2
        val viewConfiguration = restartComposer.y(v0_2.o_3) as k2_2
        val nodeFactory = q2.f_2.a_2.b_4
        val columnContent = o2.w_2.a(columnModifier)
        if (restartComposer.a !is k1.e_2) {
            k1.h_2.a()
        }
        restartComposer.r()
        if (restartComposer.L) {
            restartComposer.v(nodeFactory)
        } else {
            restartComposer.B()
        }
        restartComposer.x = false
        k1.r2_2.l(restartComposer, measurePolicy, q2.f_2.a_2.e_4)
        k1.r2_2.l(restartComposer, density, q2.f_2.a_2.d_4)
        k1.r2_2.l(restartComposer, layoutDirection, q2.f_2.a_2.f)
        androidx.appcompat.widget.b0_2.j(
            0,
            columnContent,
            androidx.fragment.app.a_2.h(
                restartComposer,
                viewConfiguration,
                q2.f_2.a_2.g,
                restartComposer,
                "composer",
                restartComposer
            ),
            restartComposer,
            2058660585,
            -1163856341
        )

        val resource = t2.c_2.a(
            R.drawable.icon_outline_close_medium_light,
            restartComposer
        )
        val localColors = ColorLocals.LocalAppColors
        val aColor = (restartComposer.y(localColors) as AppColors).primaryPalette().iconColor
        val endAlignment = v1.a_2.a_3.o
        // The close icon is aligned to the end side and sized at 32f.
        val alignModifier = y0.z_2(endAlignment)
        h1.m1_2.a(
            resource,
            null,
            v1.g_2.b(
                y0.t1_2.m(alignModifier, 32f)
            ) { composedModifier: v1.i_2, innerComposer: Composer, innerChanged: Int ->
                android.support.v4.media.a_2.k(
                    innerChanged,
                    composedModifier,
                    "\$this\$composed",
                    innerComposer,
                    -1028614141
                )
                // Remembered interaction source for the close click
                innerComposer.e(-492369756)
                val remembered = innerComposer.f()
                // A new interaction source is created only while the slot holds k1.j_2.a_2.a.
                val interactionSource = if (remembered == k1.j_2.a_2.a) a0.c_2.k(innerComposer) else remembered
                innerComposer.G()
                val clickable = v0.v_2.c(
                    composedModifier,
                    interactionSource as x0.m_2,
                    null,
                    false,
                    null,
                    CloseClickAction(this@NotificationSettingsSheet),
                    28
                )
                innerComposer.G()
                clickable
            },
            aColor,
            restartComposer,
            56,
            0
        )
        v0.m1_2.a(
            t2.c_2.a(R.drawable.medium_warning_mobile_sad, restartComposer),
            null,
            y0.c1_2.j(modifier, 0.0f, padding, 1),
            null,
            null,
            0.0f,
            null,
            restartComposer,
            440,
            120
        )

        // Title and description both pass h3.h_2(3) and the same 245758 mask when the style is
        // built.
        val title = t2.a_2.c(
            R.string.notification_center_settings_bt_title,
            restartComposer
        )
        val localTypography = TypographyLocals.LocalAppTypography
        val titleStyle = (restartComposer.y(localTypography) as AppTypography).headings.titleStyle
        val titleColor = (restartComposer.y(localColors) as AppColors).primaryPalette().titleColor
        h1.q6_2.c(
            title,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            w2.z_2.a(titleStyle, titleColor, 0L, null, null, h3.h_2(3), 245758),
            restartComposer,
            0,
            0,
            32766
        )

        // settingsLabel is substituted into the description string's format argument.
        val description = t2.a_2.d(
            R.string.notification_center_settings_bt_description,
            arrayOf<Any>(settingsLabel),
            restartComposer
        )
        val bodyStyle = (restartComposer.y(localTypography) as AppTypography).paragraphs.bodyStyle
        val bodyColor = (restartComposer.y(localColors) as AppColors).secondaryPalette().bodyColor
        val descriptionStyle = w2.z_2.a(bodyStyle, bodyColor, 0L, null, null, h3.h_2(3), 245758)
        val horizontalPadding = 24f
        val smallPadding = 8f
        // The description gets 24f on both sides, 8f above and 48f below, which separates it from
        // the buttons.
        h1.q6_2.c(
            description,
            y0.c1_2.k(
                modifier,
                horizontalPadding,
                smallPadding,
                horizontalPadding,
                48f
            ),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            descriptionStyle,
            restartComposer,
            0,
            0,
            32764
        )

        TextButton.textButton(
            t2.a_2.c(
                R.string.cancel,
                restartComposer
            ),
            null,
            {
                // Cancel only logs and dismisses. onDeactivate is not called, but onDismissed
                // still runs through onDismiss.
                logButtonClick("cancel")
                dismiss()
            },
            null,
            null,
            null,
            false,
            null,
            null,
            0.0f,
            restartComposer,
            0,
            1018
        )
        val deactivateLabel = t2.a_2.c(
            R.string.notification_center_settings_bt_button,
            restartComposer
        )
        PrimaryButton.primaryButton(
            y0.c1_2.l(
                modifier,
                0.0f,
                padding,
                0.0f,
                smallPadding,
                5
            ),
            deactivateLabel,
            true,
            {
                // Order matters here. onDeactivate runs before dismiss(), so it always fires
                // before onDismissed.
                logButtonClick("deactivate_notification_button")
                onDeactivate()
                dismiss()
            },
            null,
            null,
            null,
            false,
            0L,
            null,
            null,
            null,
            false,
            0.0f,
            restartComposer,
            390,
            0,
            16368
        )

        // Closes the column node and its groups
        com.google.android.gms.internal.mlkit_vision_internal_vkp.c_2.k(restartComposer, false, false, true, false)
        restartComposer.U(false)
        // The restart lambda reruns settingsContent with bit 0 of flags forced on.
        val scope = restartComposer.X()
        if (scope != null) {
            scope.d = { nextComposer: Composer, _: Int ->
                settingsContent(nextComposer, flags or 1)
            }
        }
    }
}
