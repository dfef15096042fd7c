/*
 * Composable pieces for a billing card, driven by a CardModel. showBillingCard picks loading,
 * error or content by its flags, and keeps one remembered visibility flag that feeds
 * showVisibilityToggle, showValueRow and CardFooter. showActionButton sits beside the value. In
 * expanded mode with a brush color, showTextButton is attached under the card as its flat-bottomed
 * pay bar.
 */
package app.addresses

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * Outlined buttons get a transparent background and primary.medium text, icon and border. Filled
 * ones use color, or secondary.medium when color is null, with white text and icon. The text
 * parameter is a string resource id, not literal text.
 */
@Composable fun showActionButton(isOutlined: Boolean = false, color: Color? = null, onClick: () -> Unit = {}, text: Int = R.string.see_extract) {
    Button(
        onClick = onClick, modifier = Modifier.height(48.dp),
        elevation = null,
        colors = ButtonDefaults.buttonColors(backgroundColor = if (isOutlined) Color.Transparent else color ?: LocalAppColors.current.secondary.medium),
        shape = RoundedCornerShape(8.dp),
        border = if (isOutlined) BorderStroke(1.dp, LocalAppColors.current.primary.medium) else null
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(text), style = LocalAppTypography.current.button.bold.copy(color = if (isOutlined) LocalAppColors.current.primary.medium else LocalAppColors.current.neutral.white))
            Spacer(Modifier.width(8.dp))
            Icon(painter = painterResource(R.drawable.icon_outline_arrow_right_small), null, Modifier.size(21.dp), if (isOutlined) LocalAppColors.current.primary.medium else LocalAppColors.current.neutral.white)
        }
    }
}

@Composable fun showLoadingIndicator() {
    // The composition is null until the raw resource loads, so the animation shows only once
    // loading completes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_extract_dots))
    // Int.MAX_VALUE iterations keeps the dots looping for as long as the indicator stays in
    // composition.
    LottieAnimation(composition, Modifier.size(180.dp, 140.dp), iterations = Int.MAX_VALUE)
}

@Composable fun showBillingCard(modifier: Modifier = Modifier, model: CardModel = CardModelType2, title: String? = null, onPrimaryClick: () -> Unit = {}, onSecondaryClick: () -> Unit = {}, isLoading: Boolean = false, hasError: Boolean = false, onVisibilityChanged: () -> Unit = {}, initiallyVisible: Boolean = false, hideContent: Boolean = false) {
    // The flag starts at initiallyVisible and survives recomposition. A later change to
    // initiallyVisible does not reset it.
    val isVisible = remember { mutableStateOf(initiallyVisible) }
    // The Column's 8dp bottom padding lets this background show as a strip below the Surface. That
    // strip is model.color when expanded and primary.dark otherwise.
    Box(modifier.background(if (model.mode == CardMode.EXPANDED) model.color else LocalAppColors.current.primary.dark, RoundedCornerShape(16.dp))) {
        Column(Modifier.padding(bottom = 8.dp)) {
            val brush = model.brush
            // Flat bottom corners when the pay button is attached below the card
            Surface(
                shape = if (brush == null) RoundedCornerShape(8.dp) else RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                border = BorderStroke(1.5.dp, LocalAppColors.current.primary.dark)
            ) {
                Column(Modifier.fillMaxWidth().background(Brush.verticalGradient(listOf(LocalAppColors.current.primary.dark, LocalAppColors.current.neutral.white))), horizontalAlignment = Alignment.CenterHorizontally) {
                    // isLoading wins over hasError, so a card with both flags set shows only the
                    // loading dots.
                    if (isLoading) { showLoadingIndicator() }
                    else if (hasError) { Text(text = stringResource(R.string.generic_error_description), modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 40.dp), textAlign = TextAlign.Center, style = LocalAppTypography.current.body.regular) }
                    else {
                        // Keying remember on onVisibilityChanged rebuilds the lambda when the
                        // caller passes a new callback. The lambda flips the shared flag first,
                        // then notifies the caller.
                        if (model.mode == CardMode.EXPANDED) showVisibilityToggle(isVisible.value, remember(onVisibilityChanged, isVisible) { { isVisible.value = !isVisible.value; onVisibilityChanged() } })
                        Row(Modifier.padding(24.dp)) {
                            // A null title falls back to the empty string rather than hiding the
                            // row.
                            showValueRow(isVisible.value, title ?: "", model)
                            if (!hideContent) {
                                Spacer(Modifier.weight(1f))
                                // Collapsed cards always get the outlined style, even when
                                // model.outlined is false. CardModelType8 labels the button with
                                // R.string.summary, and every other model uses
                                // R.string.see_extract.
                                showActionButton(model.outlined || model.mode == CardMode.COLLAPSED, model.brush, onPrimaryClick, if (model == CardModelType8) R.string.summary else R.string.see_extract)
                            }
                        }
                    }
                    // The footer appears only for CardModelType2 in expanded mode, with both value
                    // and text set and no loading or error. It receives the same visibility flag
                    // as the value row.
                    if (model.value != null && model.text != null && model == CardModelType2 && model.mode == CardMode.EXPANDED && !isLoading && !hasError) {
                        model.value?.let { CardFooter(Modifier.padding(horizontal = 24.dp).padding(bottom = 24.dp), it, model.text ?: "", isVisible.value) }
                    }
                }
            }
            // The pay bar needs the same expanded, non-loading, non-error state plus a non-null
            // brush. That brush is the same one that flattens the Surface's bottom corners.
            // CardModelType3 gets the pay-now label and all others the pay-invoice label.
            if (model.mode == CardMode.EXPANDED && !isLoading && !hasError && brush != null) showTextButton(brush, onSecondaryClick, if (model == CardModelType3) R.string.pay_now_button_text else R.string.pay_invoice_button_text)
        }
    }
}

@Composable fun showTextButton(color: Color, onClick: () -> Unit = {}, text: Int = R.string.pay_invoice_button_text) {
    // Only the bottom corners are rounded, so the button joins the card above it. The label is
    // uppercased after the resource lookup.
    ActionButton(text = stringResource(text).uppercase(), enabled = true, onClick = onClick, backgroundColor = ColorToken.Background(color), shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
}

@Composable fun showValueRow(isVisible: Boolean, value: String, state: CardModel) {
    Column {
        CardHeader(state.header)
        // When isVisible is false, the passed value is shown as is. When it is true, the text is
        // "R$" followed by the value_mask string.
        Text(if (!isVisible) value else "R$" + stringResource(R.string.value_mask), style = LocalAppTypography.current.title.regular.copy(color = LocalAppColors.current.primary.lightest))
    }
}

@Composable fun showVisibilityToggle(isVisible: Boolean, onIconButtonClicked: () -> Unit) {
    Row(
        Modifier.background(LocalAppColors.current.primary.dark).height(32.dp).composed {
            // composed gives each use its own remembered MutableInteractionSource. A null
            // indication makes the whole 32dp strip clickable with no ripple.
            clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onIconButtonClicked() }
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.weight(1f))
        // The label and icon below switch on the same isVisible value, so they always change
        // together.
        Text(if (!isVisible) stringResource(R.string.billing_information_card_hide_values) else stringResource(R.string.billing_information_card_show_values), style = LocalAppTypography.current.caption.regular.copy(color = LocalAppColors.current.primary.light))
        // Color.Unspecified draws the eye drawables in their own colors instead of a tint.
        Icon(painter = if (!isVisible) painterResource(R.drawable.icon_outline_eye) else painterResource(R.drawable.icon_outline_eye_disable), null, Modifier.padding(start = 4.dp, end = 24.dp), Color.Unspecified)
    }
}
