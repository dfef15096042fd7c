/*
 * Shows the result screen after a QR code payment attempt, choosing a success or a failure layout
 * from the boolean "qrCodeFeedback" fragment argument. renderHeader reads that argument into
 * qrCodeFeedbackFlag on every composition. If the flag is true, it draws a check animation and a
 * title. Any other value draws a warning image, texts, a cancel link and a retry button. Both
 * exits log a button click under the same screen name and pop the back stack. The success path
 * asks the view model to show retry once the animation has finished.
 */
package br.com.garnovel.feature_card.qr_code_feedback

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.permission.AuthCardFragment
import buttons.PrimaryButton
import card.callbacks.StatementView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.compose.runtime.MutableState
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class QrCodeFeedbackFragment : AuthCardFragment() {

    /**
     * Koin resolves this lazily, with the fragment as parameter, so nothing is created until the
     * first showRetry call.
     */
    internal val viewModel: StatementView by inject { parametersOf(this) }

    /**
     * Starts hidden.
     */
    override val visibleState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Stays null until renderHeader first runs, and also when the fragment has no arguments
     * bundle.
     */
    var qrCodeFeedbackFlag: Boolean? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the same screen name that both button click logs use.
        trackScreenView("qr_code_feedback")
    }

    @Composable
    override fun renderBody() {
        // The body only delegates to the no-connection error renderer with a no-op callback; all
        // feedback content comes from the header.
        renderNoConnectionError { }
    }

    @Composable
    override fun renderHeader() {
        // Bundle.getBoolean returns false when the key is absent, so a missing key counts as a
        // negative result; only a missing arguments bundle gives null.
        qrCodeFeedbackFlag = arguments?.getBoolean("qrCodeFeedback")

        // Only a negative result switches the visible state on
        if (qrCodeFeedbackFlag == false) {
            visibleState.value = true
        }

        // A null flag also takes the negative branch, but it leaves visibleState hidden, because
        // the check above matches only false.
        if (qrCodeFeedbackFlag == true) {
            showPositiveContent()
        } else {
            showNegativeContent()
        }
    }

    @Composable
    private fun showSuccessAnimation() {
        // The check animation is loaded from a raw resource; the composition is not available
        // while it loads.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.check))
        val progress by animateLottieCompositionAsState(composition)

        // Progress reaches 1f once the single play of the animation ends. While it stays there,
        // showRetry is called once, not again on later recompositions.
        if (progress == 1f) {
            LaunchedEffect(Unit) {
                viewModel.showRetry()
            }
        }

        // Caps the animation at 207dp tall so that the title below stays on screen.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.heightIn(max = 207.dp)
        )
    }

    @Composable
    private fun showNegativeContent() {
        GarnovelColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 40dp top gap comes first; the two weighted spacers then split the remaining
            // height equally, which centers the image and texts above the bottom controls.
            Spacer(modifier = Modifier.height(40.dp))
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painterResource(R.drawable.medium_warning_liberty),
                null,
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = stringResource(R.string.qr_code_feedback_negative_title),
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.title.copy(color = AppColorsLocal.LocalAppColors.current.primary.dark)
            )
            Text(
                text = stringResource(R.string.qr_code_feedback_negative_text),
                modifier = Modifier.padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
            )
            Spacer(modifier = Modifier.weight(1f))
            // This text acts as a button: it logs "cancel" and then pops the back stack, leaving
            // this screen.
            Text(
                text = stringResource(R.string.button_cancel),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clickable { trackButtonClick(
                        screenName = "qr_code_feedback",
                        buttonName = "cancel"
                    )
                        findNavController().popBackStack()
                    },
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.bold.size16.copy(color = AppColorsLocal.LocalAppColors.current.primary.light)
            )
            Spacer(modifier = Modifier.height(8.dp))

            // A TryAgainAction is passed as onClick; it implements Function0<Unit>, so it fits the
            // () -> Unit parameter.
            PrimaryButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                text = stringResource(R.string.pay_qrcode_erro_button_text),
                enabled = true,
                onClick = TryAgainAction(this@QrCodeFeedbackFragment)
            )
        }
    }

    @Composable
    private fun showPositiveContent() {
        GarnovelColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColorsLocal.LocalAppColors.current.secondary.lightest),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            // The animation sits between the top gap and the title, and it starts showRetry when
            // it finishes.
            showSuccessAnimation()
            Text(
                text = stringResource(R.string.qr_code_feedback_positive_title),
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                textAlign = TextAlign.Center,
                style = if (qrCodeFeedbackFlag == true) AppTypographyLocal.LocalAppTypography.current.bold.headline.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray3
                ) else AppTypographyLocal.LocalAppTypography.current.extraBold.headline.copy(
                    color = AppColorsLocal.LocalAppColors.current.primary.dark
                )
            )

        }
    }

}
