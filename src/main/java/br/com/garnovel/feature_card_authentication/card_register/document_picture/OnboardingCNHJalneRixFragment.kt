/*
 * Renders a Compose onboarding screen on a permission base screen, backed by a
 * DocumentPictureViewModel taken from Koin. createViewModel attaches the registration flow
 * navigation to the view model. renderContent passes the view model's state and dispatch function
 * through ScreenWithState and StateLayout down to ScreenLayout, whose continue button sends
 * NextAction. renderBody draws a back button that goes through the activity's back dispatcher.
 */
package br.com.garnovel.feature_card_authentication.card_register.document_picture

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui3.ArrowActionButton
import app.cardregister.view.CepRegisterFlowView
import com.artech.eaplic.garnovel.R
import jalnerix.JalneRixViewState
import app.navbar.backButton
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.permission.BasePermissionScreen
import ui.scaffold.Scaffold
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import card.flow.DocumentPictureViewModel

class OnboardingCNHJalneRixFragment : BasePermissionScreen<DocumentPictureViewModel>() {

    /**
     * Draws one row with the icon, an 8 dp gap and the message in regular size14 gray2 text,
     * padded 8 dp sideways and 16 dp vertically, with both items centered vertically.
     */
    @Composable
    internal fun JalneRixContent(iconId: Int, message: AnnotatedString) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(iconId),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = message,
                style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
            )
        }
    }

    @Composable
    override fun renderBody() {
        backButton(onClick = {
            activity?.onBackPressedDispatcher?.onBackPressed()
        })
    }

    @Composable
    override fun renderContent(viewModel: DocumentPictureViewModel) {
        ScreenWithState(viewModel)
    }

    @Composable
    private fun ScreenLayout(action: (JalneRixViewAction) -> Unit){
        // The outer Scaffold fills the screen and scrolls vertically. The inner one adds 32 dp
        // side padding and centers its content horizontally.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            content = {
                Scaffold(
                    modifier = Modifier
                        .padding(horizontal = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    OnboardingCNHJalneRixContent(
                        fragment = this@OnboardingCNHJalneRixFragment
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                ArrowActionButton(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                    text = stringResource(R.string.continue_button),
                    enabled = true,
                    onClick = { action(JalneRixViewAction.NextAction) }
                )
            }
        )
    }

    @Composable
    fun StateLayout(state: JalneRixViewState?, action: (JalneRixViewAction) -> Unit) {
        ScreenLayout(action)
    }

    @Composable
    fun ScreenWithState(viewModel: DocumentPictureViewModel){
        // The bound reference sends every action from the layout straight to the view model's
        // dispatcherViewAction.
        StateLayout(viewModel.state, viewModel::dispatcherViewAction)
    }

    @Composable
    override fun createViewModel(): DocumentPictureViewModel {
        // koinViewModel scopes the instance to the current ViewModelStoreOwner, so later calls get
        // the same view model.
        val viewModel = koinViewModel<DocumentPictureViewModel>()

        // The card registration flow's navigation, resolved from Koin with this fragment as
        // parameter
        val callbacksInj: CepRegisterFlowView = inject<CepRegisterFlowView> {
            parametersOf(this)
        }.value
        // Navigation is attached before the view model is returned, so callers get one that
        // already has it.
        viewModel.setNavigation(callbacksInj)
        return viewModel
    }

    override fun onViewModelReady(viewModel: DocumentPictureViewModel) {
    }

}
