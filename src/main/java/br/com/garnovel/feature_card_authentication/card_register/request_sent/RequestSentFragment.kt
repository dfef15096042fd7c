/*
 * Shows the screen that ends card registration: an image, a title and a short text, with two
 * buttons below them. The first time the body composes, it registers an empty back-press callback
 * and creates a Play in-app review manager from the fragment's context. Each button asks that
 * manager for a review flow. After the attempt settles, it moves through the registration flow's
 * navigation, either to shopping or out of the flow. requestReview reads reviewManager, so the
 * buttons depend on that first effect having run.
 */
package br.com.garnovel.feature_card_authentication.card_register.request_sent

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.ActionButton
import app.permission.PromptDialog
import com.artech.eaplic.garnovel.R
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.fragments.addBackPressedCallback
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.cardregister.view.CepRegisterFlowView

/**
 * Fills PromptDialog's header and body hooks; the header draws nothing.
 */
class RequestSentFragment : PromptDialog() {

    /**
     * Assigned inside renderBody's launched effect and read by requestReview.
     */
    lateinit var reviewManager: ReviewManager

    /** The card registration flow's navigation, built with this screen as its parameter. */
    internal val viewModel: CepRegisterFlowView by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // no-op
    }

    @Composable
    override fun renderBody() {
        // The key is a constant, so this runs once when the body first enters composition and not
        // on later recompositions.
        LaunchedEffect(true) {
            // The callback is tied to the view's lifecycle and has an empty body, so back presses
            // it receives do nothing.
            addBackPressedCallback(viewLifecycleOwner) { }

            context?.let {
                reviewManager = ReviewManagerFactory.create(it)
            }
        }

        RequestSentContent()
    }

    @Composable
    fun RequestSentContent() {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // weight(1f) gives this column the height left after the buttons and spacers. The
            // buttons stay at the bottom while long text scrolls within the space above them.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.medium_neutral_paper_airlane),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.request_sent),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(AppColorsLocal.LocalAppColors.current.primary.lightest)
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(R.string.request_sent_text),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(AppColorsLocal.LocalAppColors.current.neutral.gray1)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            ActionButton(
                text = stringResource(R.string.go_shopping),
                onClick = { requestReview("go_shopping")}
            )

            Spacer(modifier = Modifier.height(16.dp))

            TextButton(
                text = stringResource(R.string.conclude),
                modifier = Modifier.fillMaxWidth(),
                onClick = { requestReview("finish")}
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * flowType picks the destination. Only "go_shopping" and "finish" lead anywhere; any other
     * value runs no navigation in either branch.
     */
    private fun requestReview(flowType: String) {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                // The activity hosts the review UI that the Play library shows.
                val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                // When requestReviewFlow succeeded, navigation and close() run only after the
                // review flow completes.
                flow.addOnCompleteListener {
                    when (flowType) {
                        // Going shopping leaves the flow for the shopping tab; finishing leaves it
                        // for the screen it was started from.
                        "go_shopping" -> viewModel.openShoppingNavigation()
                        "finish" -> viewModel.exitFlow()
                    }
                }
            } else {
                // When the review request fails, the same routing runs at once and no review is
                // shown.
                when (flowType) {
                    "go_shopping" -> viewModel.openShoppingNavigation()
                    "finish" -> viewModel.exitFlow()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Recorded on every attach, so a fragment that is attached again records another view.
        trackScreenView("request_sent")
    }
}
