/*
 * Presents a prompt dialog that asks the user to confirm the address from a registration update.
 * renderHeader decodes the registration data passed as a JSON string argument. When decoding
 * succeeds, it lays out a scrollable address card above a pair of buttons. renderBody supplies the
 * prompt's title, subtitle and close button. Every click is reported under one tracking screen
 * name and then handed to the injected actions object, which receives this fragment as its
 * injection parameter.
 */
package br.com.garnovel.feature_card.registration_update

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.registration.model.RegistrationData
import app.registration.model.RegistrationAddressData
import registration.update.success.UpdateRegistrationActions
import app.permission.PromptDialog
import app.layout.GarnovelColumn
import app.ui.button2.TextButton
import app.ui3.ActionButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import extensions.capitalize

class UpdateRegistrationConfirmAddressFragment : PromptDialog() {
    /**
     * Koin resolves this lazily on first access, passing this fragment as the parameter. Only
     * click and dismiss callbacks touch it, so nothing is created until the user acts.
     */
    private val viewModel: UpdateRegistrationActions by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // Missing or malformed registration data leaves the screen empty
        val userData: RegistrationData? = arguments?.getString("argRegistrationUpdateData")?.let {
            try {
                // Gson decodes with the adapter for RegistrationData. Any exception thrown here is
                // caught and turned into null.
                Gson().getAdapter(TypeToken.get(RegistrationData::class.java)).fromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        // Only successfully decoded data reaches renderUserData. On null the header emits nothing
        // at all, including the buttons.
        userData?.let { renderUserData(userData) }
    }

    @Composable
    override fun renderBody() {
        // Close tracks its click and leaves through navigateBack.
        ShowPrompt(
            title = stringResource(R.string.confirm_address),
            subtitle = stringResource(R.string.registration_update_toolbar_progress_title),
            showCloseButton = true,
            onDismiss = {
                trackButtonClick(TRACK_SCREEN_ADDRESS, "close")
                viewModel.navigateBack()
            },
            closeOnDismiss = false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The screen view is tracked in onAttach, so it is logged each time the fragment attaches,
        // before any content composes.
        trackScreenView(TRACK_SCREEN_ADDRESS)
    }

    @Composable
    fun renderAddress(addressData: RegistrationAddressData) {
        // The same 8.dp serves as both the card's outer padding and its corner radius.
        val padding = 8.dp

        Surface(
            modifier = Modifier.padding(padding).fillMaxWidth(),
            color = Color.White,
            shape = RoundedCornerShape(padding),
            border = BorderStroke(1.5.dp, AppColorsLocal.LocalAppColors.current.primary.medium),
            elevation = 0.dp
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                // The zip code and number are shown as stored. The address, neighborhood and
                // complement go through capitalize first.
                renderField(stringResource(R.string.cep_string), addressData.zipCode)
                renderField(
                    stringResource(R.string.address_string),
                    addressData.address.capitalize()
                )
                renderField(stringResource(R.string.number_string), addressData.number)
                renderField(
                    stringResource(R.string.neighborhood_string),
                    addressData.neighborhood.capitalize()
                )
                renderField(
                    stringResource(R.string.complement_string),
                    addressData.complement.capitalize()
                )
            }
        }
    }

    @Composable
    fun renderField(label: String, value: String) {
        // The same 4.dp pads the row and also separates the label from the value.
        val spacing = 4.dp

        Row(modifier = Modifier.padding(spacing)) {
            // The label and value share size 14 and the neutral dark color. Only bold versus
            // regular weight tells them apart.
            Text(
                text = label,
                style = AppTypographyLocal.LocalAppTypography.current.bold.size14.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.dark
                )
            )
            Spacer(modifier = Modifier.width(spacing))
            Text(
                text = value,
                style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.dark
                )
            )
        }
    }

    @Composable
    fun renderUserData(userData: RegistrationData) {
        GarnovelColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this scrollable middle all the height the buttons leave over. A
            // long address therefore scrolls while the buttons stay at the bottom of the outer
            // column.
            GarnovelColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Without addressData the middle column is empty, but the buttons below still
                // render.
                userData.addressData?.let { renderAddress(it) }
            }
            renderButtons()
        }
    }

    @Composable
    fun renderButtons() {
        // Change address tracks "change_address", then calls dismiss on the actions object.
        TextButton(
            text = stringResource(R.string.confirmAddress_negative_button),
            onClick = {
                trackButtonClick(TRACK_SCREEN_ADDRESS, "change_address")
                viewModel.dismiss()
            }
        )

        // Confirm is always enabled; it tracks "confirm", then calls hideLoading on the actions
        // object.
        ActionButton(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.confirmAddress_positive_button),
            enabled = true,
            onClick = {
                trackButtonClick(TRACK_SCREEN_ADDRESS, "confirm")
                viewModel.hideLoading()
            }
        )
    }

    companion object {
        /**
         * One screen name is shared by the screen view in onAttach and by the close,
         * change_address and confirm click events.
         */
        private const val TRACK_SCREEN_ADDRESS = "update_registration_confirm_address"
    }
}
