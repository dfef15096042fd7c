/*
 * Builds a help screen with three contact cards. Tapping a card's action opens a confirmation
 * dialog, and confirming sends an OnClickCall action to the view model, which opens the dialer.
 * Rendering runs from renderContent to renderState to renderScreen. renderScreen first hands the
 * current LocalContext to the view model through InitContext, then draws SupportOptions with the
 * dispatch lambda. The dialer launch reads the context stored in the view model's state, so
 * InitContext has to reach it before any call is confirmed.
 */
package br.com.garnovel.feature_home.help.contact_us

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import contact.ui.CardCallStoresModel
import contact.ui.ContactInfoCard
import app.common2.ContactUsViewState
import app.permission.BasePermissionScreen
import app.userbar.Header
import galvonix.ChatCallbacks
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class ContactUsScreen : BasePermissionScreen<ContactUsViewModel>(){

    /**
     * Reports a screen view under "contact_us" each time the screen attaches, after the superclass
     * attach has run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("contact_us")
    }

    @Composable
    override fun createViewModel(): ContactUsViewModel {
        // The view model is obtained from Koin during composition. The chat callbacks are resolved
        // with this screen as parameter and assigned before returning, because the view model's
        // GoBack branch calls them.
        val viewModel: ContactUsViewModel = koinViewModel()

        val navigation: ChatCallbacks by inject { parametersOf(this@ContactUsScreen) }

        viewModel.navigation = navigation

        return viewModel
    }

    @Composable
    override fun renderBody() {
        // The back action logs a "back" click for "contact_us" before popping the navigation back
        // stack, so the event is recorded before the screen leaves.
        Header(
            title = stringResource(R.string.call_center),
            onBackClick = {
                trackButtonClick("contact_us", "back")
                findNavController().popBackStack()
            }
        )
    }

    @Composable
    override fun renderContent(viewModel: ContactUsViewModel) {
        renderState(viewModel)
    }

    override fun onViewModelReady(viewModel: ContactUsViewModel) {

    }

    @SuppressLint("NotConstructor")
    @Composable
    fun SupportOptions(
        onAction: (ContactUsViewAction) -> Unit
    ) {

        // The column scrolls vertically so all three cards and their 24dp spacers stay reachable
        // when the screen is short.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Card texts are read with stringResource during composition, while the click lambdas
            // below use the screen's getString because they run outside composition.
            val subtitle = stringResource(R.string.call_to_store_title_sac)
            val title = stringResource(R.string.call_to_contact_us_sac)
            val description = stringResource(R.string.call_to_store_description_sac)

            // The first card's action asks for confirmation with the SAC number, and its dialog
            // wording is formatted from the same string used as the card title.
            ContactInfoCard(
                cardCallStoresModel = CardCallStoresModel(
                    title = title,
                    subtitle = subtitle,
                    description = description,
                    image = R.drawable.icon_outline_circle_information,
                    enabled = false,
                    onHowToGetClick = {
                        val number = getString(R.string.call_to_store_number_sac)
                        val text = getString(R.string.call_to_contact_us_sac)
                        showCallDialog(this@ContactUsScreen, number, text, onAction)
                    }
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            val subtitleLocations = stringResource(R.string.call_to_store_subtitle_attendance)
            val titleLocations = stringResource(R.string.call_to_store_title_attendance)
            val locationsDescription = stringResource(R.string.call_to_store_description_attendance)

            // Follows the first card's pattern with the attendance strings; the dialog wording
            // again reuses the card title string.
            ContactInfoCard(
                cardCallStoresModel = CardCallStoresModel(
                    title = titleLocations,
                    subtitle = subtitleLocations,
                    description = locationsDescription,
                    image = R.drawable.icon_outline_circle_information,
                    enabled = false,
                    onHowToGetClick = {
                        val number = getString(R.string.call_to_store_number_attendance)
                        val text = getString(R.string.call_to_store_title_attendance)
                        showCallDialog(this@ContactUsScreen, number, text, onAction)
                    }
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            val subtitleOthers = stringResource(R.string.call_to_contact_us_service_subtitle)
            val titleOthers = stringResource(R.string.call_to_contact_us_service_title)
            val descriptionOthers = stringResource(R.string.call_to_contact_us_service_description)
            // Read during composition so the third card can show the metropolitan number itself;
            // the same resource is read again when the card's first handler fires.
            val numberServiceMetropolitan = getString(R.string.call_to_contact_us_number_service_metropolitan)


            // Unlike the first two cards, this one passes enabled as true, a phone number and a
            // second handler. The main handler confirms a call to the metropolitan number, and the
            // service handler confirms one to the other-location number; both use the
            // service-support title.
            ContactInfoCard(
                cardCallStoresModel = CardCallStoresModel(
                    title = titleOthers,
                    subtitle = subtitleOthers,
                    description = descriptionOthers,
                    onHowToGetClick = {
                        val number = getString(R.string.call_to_contact_us_number_service_metropolitan)
                        val text = getString(R.string.call_to_store_title_service_support)
                        showCallDialog(this@ContactUsScreen, number, text, onAction)
                    },
                    enabled = true,
                    phoneNumber = numberServiceMetropolitan,
                    onHowToGetClickService = {
                        val number = getString(R.string.call_to_contact_us_other_number_other_location)
                        val text = getString(R.string.call_to_store_title_service_support)
                        showCallDialog(this@ContactUsScreen, number, text, onAction)
                    },
                )
            )
        }
    }

    @Composable
    fun renderState(viewModel: ContactUsViewModel) {
        // Passes the current state snapshot and a lambda that forwards every UI action to the view
        // model's dispatcher.
        renderScreen(
            viewModel.currentState,
            { action -> viewModel.dispatcherViewAction(action) }
        )
    }

    @Composable
    fun renderScreen(

        uiState: ContactUsViewState,
        action: (ContactUsViewAction) -> Unit

    ) {
        // The InitContext action below is dispatched on every composition of this function, each
        // time copying the state with the current context, and it comes before SupportOptions so a
        // stored context exists before any dialog can be confirmed.
        val context = LocalContext.current

        // The view model keeps this context to start the dialer later
        action(ContactUsViewAction.InitContext(context))

        SupportOptions(
            action
        )
    }

    companion object {

        /**
         * Lives in the companion, so the screen is passed in for its strings and context. Both the
         * dialog title and the description format the given text into their resources.
         * requireContext throws if the screen is not attached at the time of the tap.
         */
        private fun showCallDialog(screen: ContactUsScreen, number: String, title: String, callback: (ContactUsViewAction) -> Unit) {
            val dialogTitle = screen.getString(R.string.call_to_contact_us_title, title)
            val dialogDescription = screen.getString(R.string.call_to_contact_us_description, title)
            val turnOnText = screen.getString(R.string.turn_on)
            val cancelText = screen.getString(R.string.button_cancel)

            // The ContextThemeWrapper applies the dialog style to everything the builder creates.
            val builder = AlertDialog.Builder(
                ContextThemeWrapper(screen.requireContext(), R.style.AppTheme_UpdateDialog)
            )

            builder.setTitle(dialogTitle)
            builder.setMessage(dialogDescription)
            // Only the positive button dispatches OnClickCall, carrying the number captured by the
            // card's handler; the negative button has no listener and just dismisses. For example,
            // confirming from the third card's service handler sends the other-location number.
            builder.setPositiveButton(turnOnText) { _, _ -> callback(ContactUsViewAction.OnClickCall(number)) }
            builder.setNegativeButton(cancelText, null)
            builder.show()
        }

    }

}
