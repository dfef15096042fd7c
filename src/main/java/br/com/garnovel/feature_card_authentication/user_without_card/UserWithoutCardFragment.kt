/*
 * Shows a full-screen card-login background with a title, a message and one action button for a
 * user who has no card, built on the location-permission base fragment. renderHeader composes that
 * content, starts card loading into the fragment-scoped view model, and observes that view model's
 * result state to choose the next step. A success value of false calls retry on the injected
 * actions object; any other success value asks the register-flow use case for the access flow. The
 * result state goes back to loading when the view is destroyed.
 */
package br.com.garnovel.feature_card_authentication.user_without_card

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.artech.eaplic.garnovel.R
import card.home.CardHomeActions
import card.home.CardHomeViewModel
import app.fragments.postLoading
import app.userdata.UserFlow
import app.onboarding.GetRegisterFlowUseCase
import app.permission.LocationPermissionFragment
import base.ResourceObserver
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton

class UserWithoutCardFragment : LocationPermissionFragment() {
    /**
     * Resolved lazily through Koin with this fragment passed as the parameter, and kept separate
     * from the view model below.
     */
    private val authViewModel: CardHomeActions by inject { parametersOf(this) }
    /**
     * Scoped to this fragment by viewModels(), so its result state outlives a destroyed view.
     */
    private val userWithoutCardViewModel: CardHomeViewModel by viewModels()
    /**
     * This one instance is the base fragment's visible state; it starts hidden.
     */
    override val visibleState: MutableState<Boolean> = mutableStateOf(false)

    @Composable
    override fun renderHeader() {
        // Back presses are consumed without any action on this screen
        BackHandler {}

        DrawContent()
        // Loaded cards go to onCardsLoaded, and ShowAuthDialog below reacts to the view model's
        // result state.
        userWithoutCardViewModel.loadCardsUseCase.execute(onSuccess = userWithoutCardViewModel::onCardsLoaded)
        ShowAuthDialog()
        // The base header is composed after this screen's own content and observer.
        super.renderHeader()
    }

    @Composable
    override fun renderBody() {
    }

    override fun onDestroyView() {
        // Setting the result back to loading before the view goes means a recreated view starts
        // from loading rather than from the last result.
        userWithoutCardViewModel.getResultState().postLoading()
        super.onDestroyView()
    }

    @Composable
    fun DrawContent() {
        val backgroundImage = painterResource(R.drawable.img_login_cartao_background)
        val contentDescription = stringResource(R.string.background_image)
        // Crop scaling fills the whole screen while keeping the image's aspect ratio, cutting off
        // any overflow.
        Image(
            painter = backgroundImage,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Arrangement.Bottom stacks the texts and the button against the bottom edge, with 16 dp
        // margins on both sides.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Bottom,
        ) {
            val title = stringResource(R.string.garnovel_card)
            val titleStyle = AppTypographyLocal.LocalAppTypography.current.bold.title
            val textColor = AppColorsLocal.LocalAppColors.current.neutral.gray3
            Text(
                text = title,
                color = textColor,
                style = titleStyle,
            )
            Spacer(Modifier.height(8.dp))
            val text = stringResource(R.string.user_without_card)
            val textStyle = AppTypographyLocal.LocalAppTypography.current.regular.size14
            Text(
                text = text,
                modifier = Modifier.padding(end = 62.dp),
                color = AppColorsLocal.LocalAppColors.current.neutral.gray3,
                style = textStyle,
            )
            Spacer(Modifier.height(24.dp))
            ActionButton(
                text = stringResource(R.string.see_stores_button),
                enabled = true,
                // Opens the stores from this screen.
                onClick = { authViewModel.dismiss() },
            )
            Spacer(Modifier.height(24.dp))
        }
    }

    @Composable
    fun ShowAuthDialog() {
        // Only a success value of exactly false leads to retry, so both true and null take the
        // register-flow branch, which requests UserFlow.ACCESS with the flag set to true.
        ResourceObserver.Observe(
            this,
            userWithoutCardViewModel.getResultState().value,
            onSuccess = { cancelled ->
                if (cancelled == false) {
                    authViewModel.retry()
                } else {
                    userWithoutCardViewModel.registerFlowUseCase.execute(
                        GetRegisterFlowUseCase.Params(UserFlow.ACCESS, true),
                        onSuccess = userWithoutCardViewModel::onRegisterFlowResult,
                    )
                }
            }
        )
    }
}
