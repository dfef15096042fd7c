/*
 * Shows a card information screen whose layout is drawn entirely in renderHeader: a header with
 * background art, three labeled icon rows and two buttons. The buttons call the navigator's
 * secondary action or the view model's onCardInfoPressed. Two observers watch the view model: a
 * successful accessCardResult calls onAuthenticated, and requestResults decides between finishing
 * the card flow and opening a deep link, followed by onCompleted. When the view is torn down,
 * requestResults and pendingState both get postNeutral.
 */
package br.com.garnovel.feature_card_authentication.card_request

import app.ui3.ActionButton
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.cardregister.view.CepRegisterView
import app.cardrequest.CardRequestViewModel
import com.artech.eaplic.garnovel.R
import app.fragments.DeepLinkNavigator
import app.fragments.postNeutral
import notification.NotificationDataModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import base.ResourceObserver
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.cardrequest.CardInfoContent

class CardInfoFragment : AuthCardFragment() {
    /**
     * Scoped to this fragment and created lazily on first access, so every composable here shares
     * one instance.
     */
    val viewModel: CardRequestViewModel by viewModels()
    /**
     * Resolved lazily through Koin, with this fragment passed as the construction parameter.
     */
    val navigator: CepRegisterView by inject { parametersOf(this) }

    companion object {
        const val DEAFULT = 0
    }

    @Composable
    override fun renderHeader() {
        // Observers are registered on every recomposition of the header, before the layout is
        // emitted.
        ObserveEffects()
        ContentColumn(
        )

        // Back presses are consumed and ignored on this screen.
        BackHandler(onBack = {})
    }

    @Composable
    override fun renderBody() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // requestResults is the holder ObserveUiState reads. What a recreated view first observes
        // is whatever postNeutral leaves in it.
        viewModel.requestResults.value.postNeutral()
        viewModel.pendingState.value.postNeutral()
    }


    @Composable
    fun GhostButtonSection() {
        TextButton(
            text = stringResource(R.string.card_info_ghost_button_text),
            modifier = Modifier.padding(top = 16.dp),
            onClick = { navigator.onSecondaryAction() },
        )
        // The positional true argument sits between the named text and onClick arguments.
        ActionButton(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                    text = stringResource(R.string.access_my_card),
                    true,
                    onClick = {
                       viewModel.onCardInfoPressed()
                    }
                )
    }

    @Composable
    fun ObserveEffects() {
        ObserveNavigation()
        ObserveUiState()
    }
    @Composable
    fun ObserveNavigation() {
        // Only success is handled here; it hands control back to the view model through
        // onAuthenticated.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.accessCardResult.value.value,
            onSuccess = {
                viewModel.onAuthenticated()
            }
        )
    }

    @Composable
    fun ObserveUiState() {

        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.requestResults.value.value,
            onSuccess = { notif ->

                if (notif?.destinationUri == 0) {
                    navigator.onCardFlowFinished()
                } else {
                    // A missing notification still navigates, using a default
                    // NotificationDataModel instead of skipping navigation.
                    notif?.let {
                        DeepLinkNavigator.navigateToNotificationTarget(it, this)
                    } ?: run {
                        DeepLinkNavigator.navigateToNotificationTarget(NotificationDataModel(), this)
                    }
                }

                viewModel.onCompleted()
            },
            onError = {
                viewModel.onCompleted()
                navigator.onCardFlowFinished()
            }
        )
    }

    @Composable
    fun LabeledIconRow(
        label: String
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 32.dp).wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is the same drawable for every row and carries no content description, so
            // accessibility services read only the label.
            Image(
                painter = painterResource(R.drawable.faturas_filled_pay_03),
                contentDescription = null
            )

            Text(
                text = label,
                textAlign = TextAlign.Start,
                style = LocalAppTypography.current.extraBold.body.copy(color = LocalAppColors.current.neutral.dark)
            )
        }
    }

    @Composable
    fun HeaderSection() {

        // Any non-default scale, larger or smaller, counts as non-default. At a font scale of 1.3,
        // for example, the background grows from 384dp to 408dp.
        val isDefaultFontScale = resources.configuration.fontScale == 1f
        Box(modifier = Modifier.fillMaxWidth()) {
            // The background is cropped to fill the width, and the Column below is drawn over it
            // inside the same Box.
            Image(
                painter = painterResource(R.drawable.img_card_info_background),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth()
                    .height(height = if (isDefaultFontScale) 384.dp else 408.dp)
            )
            Column(
                modifier = Modifier.padding(top = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only this image is centered; the texts below follow the Column's start
                // alignment.
                Image(
                    painter = painterResource(R.drawable.medium_garnovel_card_card_garnovel),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )

                Text(
                    text = stringResource(R.string.card_info_title),
                    textAlign = TextAlign.Start,
                    style = LocalAppTypography.current.bold.headline.copy(color = LocalAppColors.current.neutral.white),
                    modifier = Modifier.padding(start = 32.dp, end = 16.dp)
                )

                Text(
                    text = stringResource(R.string.card_info_subtitle),
                    textAlign = TextAlign.Start,
                    style = LocalAppTypography.current.regular.body.copy(
                        color = LocalAppColors.current.neutral.white
                    ),
                    modifier = Modifier.padding(top = 8.dp, start = 32.dp, end = 32.dp),

                    )
            }
        }
    }

    @Composable
    fun ContentColumn() {
        Column(
            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            HeaderSection()

            // This weight and the one after the third row split the leftover height equally. The
            // rows therefore sit midway between the header and the buttons.
            Spacer(modifier = Modifier.weight(1f))

            LabeledIconRow(label = stringResource(R.string.card_info_first_text))

            Spacer(modifier = Modifier.height(8.dp))

            LabeledIconRow(label = stringResource(R.string.card_info_second_text))

            Spacer(modifier = Modifier.height(8.dp))

            LabeledIconRow(label = stringResource(R.string.card_info_third_text))

            Spacer(modifier = Modifier.weight(1f))

            // Placed last, so the buttons are pushed to the bottom by the weighted spacers above.
            GhostButtonSection()

        }
    }

}
