/*
 * Shows a bottom sheet with a title row and close icon, centred information text, an optional text
 * button and a primary action button. Factory.create sets the sheet's mutable properties before it
 * is shown. renderContent calls showContent, which passes those properties to three composables.
 * Each button click is wrapped in an action object that launches a task on the main-thread scope;
 * the task logs the configured event string if it is non-empty, dismisses the sheet, then runs
 * that button's callback. The close icon only logs "close" and runs dismissCallback, and onDismiss
 * also runs dismissCallback after the base handling.
 */
package app.biometric.sheet

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorToken
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui.button2.TextButton
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Settings live in plain mutable properties, not Compose state, so changing one does not by itself
 * trigger recomposition.
 */
class ValidationDialog : ComposeBottomSheet() {

    companion object Factory {
        /**
         * Marks iconResId as having no button icon; showButtons turns this value into a null
         * startIcon.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Copies each argument onto a new instance. buttonEvent is the only parameter without a
         * default, so every caller must supply the primary button's event string; an empty string
         * turns off its logging.
         */
        fun create(textInformation: String = "",
                   buttonText: String = "",
                   buttonEvent: String,
                   titleText: String = "",
                   buttonClickCallback: (() -> Unit)? = null,
                   ghostButtonText: String = "",
                   ghostButtonEvent: String = "",
                   ghostClickCallback: (() -> Unit)? = null,
                   buttonBackgroundColor: ColorToken = ColorToken.Background(),
                   iconResId: Int = DEFAULT_VALUE,
                   buttonIcon: Color? = null,
                   titleColor: Color? = null,
                   textColor: Color? = null,
                   topPadding: Float = 0f,
                   dismissCallback: (() -> Unit)? = null): ValidationDialog {
            val dialog = ValidationDialog()

            dialog.textInformation = textInformation
            dialog.ghostButtonText = ghostButtonText
            dialog.ghostButtonEvent = ghostButtonEvent
            dialog.buttonText = buttonText
            dialog.buttonEvent = buttonEvent
            dialog.titleText = titleText
            dialog.buttonClickCallback = buttonClickCallback
            dialog.ghostClickCallback = ghostClickCallback
            dialog.buttonBackgroundColor = buttonBackgroundColor
            dialog.iconResId = iconResId
            dialog.buttonIcon = buttonIcon
            dialog.titleColor = titleColor
            dialog.textColor = textColor
            dialog.topPadding = topPadding
            dialog.dismissCallback = dismissCallback

            return dialog
        }
    }

    /**
     * Main-dispatcher scope shared by both button actions, so each task, including its dismiss and
     * callback, runs on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    var textInformation: String = ""
    var ghostButtonText: String = ""
    /**
     * Logged by ValidateTask when the ghost button is clicked; an empty string means nothing is
     * logged.
     */
    var ghostButtonEvent: String = ""
    var buttonText: String = ""
    /**
     * Logged by GhostClickTask when the primary button is clicked; an empty string means nothing
     * is logged.
     */
    var buttonEvent: String = ""
    var titleText: String = ""
    var buttonBackgroundColor: ColorToken = ColorToken.Background()
    var buttonClickCallback: (() -> Unit)? = null
    var ghostClickCallback: (() -> Unit)? = null
    /**
     * Drawable id for the primary button's start icon; DEFAULT_VALUE means the button has no icon.
     */
    var iconResId: Int = DEFAULT_VALUE
    var buttonIcon: Color? = null
    var titleColor: Color? = null
    var textColor: Color? = null
    /**
     * Top padding, in dp, for the information text; 0f keeps the 16.dp default.
     */
    var topPadding: Float = 0f
    /**
     * Used both by the close icon and by onDismiss.
     */
    var dismissCallback: (() -> Unit)? = null

    @Composable
    override fun renderContent() {
        showContent()
    }

    @Composable
    fun showContent() {
        // Stacks the title, text and buttons from top to bottom, passing the current property
        // values as parameters.
        Column() {
            showTitle(titleText, dismissCallback, titleColor)

            showTextInformation(textInformation, textColor, topPadding)

            showButtons(ghostButtonText,
                        buttonText,
                        iconResId,
                        buttonBackgroundColor,
                        buttonIcon,
                        scope,
                        ghostClickCallback,
                        buttonClickCallback)
        }
    }

    @Composable
    fun showTitle(titleText: String, onClose: (() -> Unit)?, textTitleColor: Color?) {
        // Full width with 16.dp padding on every side, so the title and close icon share one inset
        // row.
        var modifier = Modifier.fillMaxWidth()
        modifier = modifier.padding(16.dp)

        Box(modifier = modifier) {
            // Fixed sample text is shown in preview (inspection) mode
            Text(
                text = if (LocalInspectionMode.current) "Atenção" else titleText,
                modifier = Modifier.align(Alignment.CenterStart),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.current.semiBold.size20.copy(color = AppColorsLocal.current.primary.lightest)
            )

            // Aligned to the end of the row; titleText doubles as its content description.
            Icon(
                painter = painterResource(id = R.drawable.icon_outline_close_medium_light),
                contentDescription = titleText,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .composed {
                        // Click without ripple indication
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = CloseClickAction(this@ValidationDialog, onClose)
                        )
                    },
                tint = AppColorsLocal.current.primary.medium
            )
        }

        // The divider, not the title text, takes the passed titleColor, falling back to neutral
        // gray3 when it is null; the title text always uses primary lightest.
        Divider(color = textTitleColor ?: AppColorsLocal.current.neutral.gray3)
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * buttonState is the background token for the primary button; each click handler is bound to
     * this dialog and the shared scope.
     */
    @Composable
    fun showButtons(ghostButtonText: String, buttonText: String, iconResId: Int, buttonState: ColorToken, buttonIcon: Color?, scope: CoroutineScope, ghostClickCallback: (() -> Unit)?, buttonClickCallback: (() -> Unit)?) {
        // The ghost button appears only when its text is non-empty, and this is checked before the
        // preview substitution, so a preview with an empty ghostButtonText shows no ghost button.
        if (ghostButtonText.isNotEmpty()) {
            TextButton(
                text = if (LocalInspectionMode.current) "Validar no próximo acesso" else ghostButtonText,
                modifier = Modifier.padding(bottom = 16.dp),
                onClick = ValidateClickAction(scope, this@ValidationDialog, ghostClickCallback)
            )
        }

        // Always shown and enabled. With iconResId 0, startIcon is null; any other id passes
        // through as the icon, tinted by buttonIcon.
        ActionButton(
            modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 32.dp),
            text = if (LocalInspectionMode.current) "Validar Agora" else buttonText,
            enabled = true,
            onClick = AgreeClickAction(scope, this@ValidationDialog, buttonClickCallback),
            startIcon = if (iconResId != DEFAULT_VALUE) iconResId else null,
            iconTint = buttonIcon,
            backgroundColor = buttonState
        )
    }

    @Composable
    fun showTextInformation(textInformation: String, textColor: Color?, topPadding: Float) {

        var informationText = textInformation

        // Preview mode swaps in a fixed sample text.
        if (LocalInspectionMode.current) {
            informationText = "Para confirmar seu acesso com o Reconhecimento Digital, será necessário validar seu acesso com a senha digital"
        }

        // Horizontal padding is 48.dp and bottom padding 16.dp; the top is topPadding in dp when
        // non-zero (for example, 24f gives 24.dp), otherwise 16.dp. The text colour falls back to
        // neutral gray2.
        Text(
            text = informationText,
            modifier = Modifier.fillMaxWidth().padding(48.dp, if (topPadding != 0f) topPadding.dp else 16.dp, 48.dp,
                16.dp
            ),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.current.regular.size16.copy(color = textColor ?: AppColorsLocal.current.neutral.gray2)
        )
    }

    /**
     * Base dismissal handling runs first, then dismissCallback, which the close icon's handler
     * also invokes directly.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.dismissCallback?.invoke()
    }

}
