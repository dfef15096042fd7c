/*
 * Shows a card registration step where the user chooses between two identity document options,
 * then hands the choice to the view model. createViewModel gets the view model and gives it a
 * navigator and a CepRegisterFlowView, both resolved with this screen as their parameter.
 * onViewModelReady then sends RetakeAction. renderContent draws a header and the option list, and
 * both send their actions through the view model's dispatcherViewAction. The first option sends
 * NavigateToSelectDocumentContinue(true) and the second sends it with false.
 */
package br.com.garnovel.feature_card_authentication.card_register.select_document

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card_authentication.card_register.document_picture.JalneRixViewAction
import ui.compose.selectbutton.SelectButton
import com.artech.eaplic.garnovel.R
import jalnerix.JalneRixViewState
import card.flow.DocumentPictureViewModel
import kotlin.Unit
import app.nav.callbacks.Navigator
import serviceitem.ServiceItemData
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.permission.BasePermissionScreen
import theme.LocalColors
import theme.LocalTypography
import app.userbar.Header

class SelectDocumentScreen : BasePermissionScreen<DocumentPictureViewModel>() {

    /**
     * This screen adds no extra content here.
     */
    @Composable
    override fun renderBody() {
    }

    /**
     * Called when the fragment becomes attached to the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The screen-view tag matches the tag used by the back and close events in Toolbar, so all
        // events from this screen are grouped under one name.
        trackScreenView("identification_document")
    }

    /**
     * Renders the main content of the screen.
     *
     * @param viewModel The ViewModel of the screen for retrieving and observing the state.
     */
    @Composable
    override fun renderContent(viewModel: DocumentPictureViewModel) {
        DocumentScreenContent(viewModel)
    }

    /**
     * Creates a ViewModel instance for the screen and hands it the injected navigator.
     *
     * @return A `DocumentPictureViewModel` instance.
     */
    @Composable
    override fun createViewModel(): DocumentPictureViewModel {
        return getViewModel<DocumentPictureViewModel>().apply {
            // Reading .value resolves the lazy Koin injection right away, so the navigator is
            // created with this screen as its parameter before setNavigator receives it.
            setNavigator(inject<Navigator> { parametersOf(this@SelectDocumentScreen) }.value)
            // The choice goes on through the card registration flow (onDocumentSelected).
            val navigation: CepRegisterFlowView by inject { parametersOf(this@SelectDocumentScreen) }
            // Reading the delegated property here triggers its injection, so the flow navigation
            // is also built with this screen as its parameter before being handed to the view
            // model.
            setNavigation(navigation)
        }
    }

    /**
     * Callback invoked when the ViewModel is ready.
     */
    override fun onViewModelReady(viewModel: DocumentPictureViewModel) {
        // Whenever the base screen reports the view model as ready, RetakeAction is dispatched to
        // it through the same entry point that the buttons use.
        viewModel.dispatcherViewAction(JalneRixViewAction.RetakeAction)
    }

    /**
     * Renders the Compose layout of the screen content:
     * - Toolbar at top
     * - Document options below
     */
    @Composable
    fun DocumentScreenContent(viewModel: DocumentPictureViewModel) {
        // The state is read once per composition and passed to both the header and the options.
        // Here progressTitle is read without a null check, while DocumentStateContent still
        // accepts a nullable state.
        val state = viewModel.state

        Column {
            // The header and the options get the same dispatcherViewAction reference, so every
            // user action reaches the view model through one method.
            Toolbar(
                titleResId = state.progressTitle,
                action = viewModel::dispatcherViewAction
            )

            DocumentStateContent(
                state = state,
                action = viewModel::dispatcherViewAction
            )
        }
    }

    /**
     * Top toolbar with back and close actions.
     */
    @Composable
    fun Toolbar(
        titleResId: Int,
        action: (JalneRixViewAction) -> Unit,
    ) {
        // The subtitle treats a resource id of 0 as meaning no subtitle. For example, titleResId 0
        // gives "", while any other id is resolved with stringResource. The back action uses a
        // safe call, so nothing happens if the screen has no activity. The close action passes
        // statusViewModel and the resolved toolbar title along with the close event.
        Header(
            title = stringResource(R.string.select_document_toolbar_title),
            subtitle = if (titleResId == 0) "" else stringResource(titleResId),
            showBack = true,
            onBackClick = {
                trackEvent("identification_document", "back")
                val act = activity
                act?.onBackPressedDispatcher?.onBackPressed()
            },
            onCloseClick = {
                trackEvent("identification_document", "close")
                action(JalneRixViewAction.OnCloseTopBarClicked(
                    statusViewModel,
                    getString(R.string.select_document_toolbar_title)
                ))
            }
        )
    }

    /**
     * Displays the options for document types that the user can select.
     *
     */
    @Composable
    fun DocumentOptions(
        isCardRequestAdapted: Boolean,
        action: (JalneRixViewAction) -> Unit,
    ) {
        // If isCardRequestAdapted is true, the content is stacked from the top. If it is false,
        // the content is centred vertically. verticalScroll lets the content scroll when it is
        // taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 32.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = if (isCardRequestAdapted) Arrangement.Top else Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.select_document_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.heading.title.copy(color = LocalColors.current.primary.dark),
            )

            Text(
                text = stringResource(R.string.select_document_description),
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body.description.copy(color = LocalColors.current.secondary.medium),
            )

            Spacer(Modifier.height(16.dp))

            Column {
                // The first option dispatches NavigateToSelectDocumentContinue with true. The view
                // model tells the two document choices apart only by this flag.
                SelectButton(
                    data = ServiceItemData(
                        icon = R.drawable.medium_documents_rg,
                        title = R.string.select_document_rg_title,
                        description = buildAnnotatedString {
                            // The description is an annotated string built from one plain string
                            // resource with no styling added, so it fits the type that
                            // ServiceItemData expects.
                            append(stringResource(R.string.select_document_rg_enum))
                        },
                    ),
                    primary = LocalColors.current.primary.main,
                    onClick = {
                        action(JalneRixViewAction.NavigateToSelectDocumentContinue(true))
                    },
                )

                // The second option dispatches the same action with false. Swapping the two flags
                // would swap which document the flow continues with.
                SelectButton(
                    data = ServiceItemData(
                        icon = R.drawable.medium_document_cnh,
                        title = R.string.select_document_cnh_title,
                        description = buildAnnotatedString {
                            append(stringResource(R.string.select_document_cnh_enum))
                        },
                    ),
                    primary = LocalColors.current.primary.main,
                    onClick = {
                        action(JalneRixViewAction.NavigateToSelectDocumentContinue(false))
                    },
                )
            }
        }
    }

    /**
     * Displays the document options based on the state (Compose).
     *
     */
    @Composable
    fun DocumentStateContent(
        state: JalneRixViewState?,
        action: (JalneRixViewAction) -> Unit
    ) {
        // A null state or a missing flag both fall back to false, which gives the centred layout
        // in DocumentOptions.
        DocumentOptions(state?.isCardRequestAdapted ?: false, action)
    }
}
