/*
 * Shows a bottom-sheet message with an image, a title, a description and up to two buttons, with a
 * default image and default texts filling any part left null. newInstance puts the display
 * settings into the fragment arguments as a parcelable Args and keeps the click callbacks in
 * instance fields. When rendered, the sheet reads Args back lazily and draws an optional header
 * row, a scrollable message area and the buttons. Each button click dismisses the sheet before
 * running its callback, and dismiss() always runs onDismissEvent after the base dismissal.
 */
package app.maintenance

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.fragments.getParcelableCompat
import app.home.SafeCallAction
import app.home.SafeRunAction
import app.theme2.BoldTypography
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.ui.button2.TextButton
import app.ui3.ActionButton
import compose.sheet.ComposeBottomSheet
import kotlinx.parcelize.Parcelize
import com.artech.eaplic.garnovel.R

/**
 * Every rendered value comes from args, and every button callback comes from the fields set by
 * newInstance.
 */
class MessageDialog : ComposeBottomSheet() {
    /**
     * Serves as the default onDismissEvent, so dismiss() can call it without a null check.
     */
    object NoOpAction : (() -> Unit) {
        override fun invoke() {
            //Nothing
        }
    }

    /**
     * These callbacks live only on this instance; the arguments Bundle holds Args alone.
     */
    internal var primaryAction: (() -> Unit)? = null
    internal var ghostAction: (() -> Unit)? = null
    internal var extraAction: (() -> Unit)? = null
    /**
     * Reads the "args" parcelable once, on first access; when it is missing, a default Args is
     * used, so the sheet shows its fallback image and texts.
     */
    private val argsLazy: Lazy<Args> = lazy { arguments.getParcelableCompat("args", Args::class.java) ?: Args() }
    internal var onDismissEvent: () -> Unit = NoOpAction
    private inline val args: Args get() = argsLazy.value

    @Composable
    override fun renderContent() {
        this.renderBody()
    }

    /**
     * Stacks the optional ghost button above the primary button, 16dp apart.
     */
    @Composable
    fun renderButtons() {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(24.dp)
        ) {
            // An empty ghostButtonText, which is the default, hides the ghost button entirely.
            if(args.ghostButtonText.isNotEmpty()){
                // A click logs "generic_ghost", dismisses the sheet (which runs onDismissEvent),
                // and only then calls ghostAction.
                TextButton(
                text = args.ghostButtonText,
                onClick = { logButtonClick("generic_ghost");dismiss();ghostAction?.invoke()}
            )}
            // The primary button always shows, with the "understood" string when no text is given;
            // its click order matches the ghost button's: log, dismiss, then primaryAction.
            ActionButton(
                text = args.primaryButtonText ?:  stringResource(R.string.understood),
                enabled = true,
                onClick = { logButtonClick("generic_primary");dismiss();primaryAction?.invoke() },
                endIcon = args.primaryButtonIcon,)

        }
    }

    @Composable
    fun renderBody() {
        Column(modifier = Modifier.fillMaxSize()) {
            // The header row is drawn only when at least one of the two flags is set; otherwise
            // the message area starts at the top.
            if(args.showBackButton || args.showCloseButton){
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                ) {
                    if(args.showBackButton) {
                        // Whole back row is clickable, without ripple
                        Row(
                            modifier = Modifier.composed {
                                // The modifier is wrapped in composed because remember needs a
                                // composition scope; indication = null removes the ripple.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = BackButtonAction(this@MessageDialog)
                                )
                            },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.icon_outline_arrow_left_primary_dark),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .padding(end = 12.dp),
                                tint = PrimaryPalette.light
                            )
                            Text(
                                text = stringResource(R.string.back_button),
                                style = BoldTypography.size16.copy(color = PrimaryPalette.light)
                            )
                        }
                    }
                    // A full-width Column aligned to End pushes the close icon to the right edge
                    // of the row, even when the back row is absent.
                    if(args.showCloseButton){
                        Column(
                            horizontalAlignment = Alignment.End,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.icon_outline_close_medium),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .composed {
                                        // The same ripple-free clickable pattern as the back row,
                                        // applied only to the 32dp icon.
                                        clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            onClick = CloseButtonAction(this@MessageDialog)
                                        )
                                    },
                                tint= PrimaryPalette.light
                            )
                        }
                    }
                }
            }
            // weight(1f) gives the message area all height left after the header and buttons, so
            // the buttons stay at the bottom and long text scrolls inside this column.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // With image null, the sad-warning drawable is shown; the title and description
                // below likewise fall back to generic error strings.
                Image(
                    painter = painterResource(args.image ?: R.drawable.medium_warning_mobile_sad),
                    contentDescription = null,
                )
                Text(
                    text = args.title ?: stringResource(R.string.generic_error_title),
                    modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                    textAlign = TextAlign.Center,
                    style = ExtraBoldTypography.size22.copy(color = PrimaryPalette.main)
                )
                Text(
                    text = args.description
                        ?: stringResource(R.string.generic_error_description),
                    style = RegularTypography.size14.copy(color = NeutralPalette.gray2),
                    textAlign = TextAlign.Center,
                )
            }
            renderButtons()
        }
    }

    /**
     * super.dismiss() runs first, so by the time a button callback runs, onDismissEvent has
     * already been called.
     */
    override fun dismiss() {
        super.dismiss()
        onDismissEvent()
    }

    override fun onResume() {
        super.onResume()
        // Cancelability is turned off on every resume, after the base onResume.
        setCancelable(false)
    }

    companion object Factory {
        /**
         * The defaults here match those of newInstance, so a missing or partial Args renders the
         * same as a call with no arguments.
         */
        @Parcelize
        data class Args (
            val image: Int? = null,
            val title: String? = null,
            val description: String? = null,
            val primaryButtonText: String? = null,
            val ghostButtonText: String = "",
            val primaryButtonIcon: Int? = null,
            val showBackButton: Boolean = false,
            val showCloseButton:Boolean= false,
        ) : Parcelable
        /**
         * The ghostAction and extraAction parameters have their own types, which are assigned to
         * fields typed () -> Unit.
         */
        fun newInstance(
            imageRes: Int? = null,
            title: String? = null,
            description: String? = null,
            primaryButtonText: String? = null,
            primaryButtonIcon:Int? = null,
            primaryAction: (() -> Unit)? = null,
            ghostButtonText: String = "",
            ghostAction: SafeRunAction? = null,
            showBackButton:Boolean=false,
            extraAction: SafeCallAction? = null,
            onDismissEvent: () -> Unit = {},
        ): MessageDialog {
            val dialog = MessageDialog().apply {
                this.extraAction = extraAction
                this.primaryAction = primaryAction
                this.ghostAction = ghostAction
                this.onDismissEvent = onDismissEvent
                arguments = Bundle().apply {
                    // Args is built by position, so the order here must match the constructor:
                    // image, title, description, primaryButtonText, ghostButtonText,
                    // primaryButtonIcon, showBackButton. showCloseButton is not passed and keeps
                    // its default of false.
                    putParcelable("args", Args(
                        imageRes,
                        title,
                        description,
                        primaryButtonText,
                        ghostButtonText,
                        primaryButtonIcon,
                        showBackButton))
                }
            }
            return dialog
        }
    }
}
