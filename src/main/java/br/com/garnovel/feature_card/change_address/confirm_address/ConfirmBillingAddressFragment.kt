/*
 * Shows an address passed in the fragment arguments so the user can confirm it as a billing
 * address, with a switch to make it the default, and then submits it. renderHeader reads the
 * argument, starts the result observer and draws Screen, while renderBody draws the title bar.
 * Screen owns the switch state and hands it to ConfirmButton. ConfirmButton sets the shared
 * viewModel.state to loading and starts the request. ObserveResult watches that same state and
 * closes the sheet through the navigator on success.
 */
package br.com.garnovel.feature_card.change_address.confirm_address

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.ActionButton
import address3.ChangeAddressModel
import address4.PostalCodeSearchUseCase
import app.ui.button2.TextButton
import card.callbacks.PaymentSheet
import app.changeaddress.AddressArgsModel
import com.artech.eaplic.garnovel.R
import app.fragments.ArgumentsHelper
import app.fragments.postLoading
import app.home.isLoading
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.permission.DialogScaffold
import base.ResourceObserver
import app.userbar.Header
import settings.OnStartAction
import settings.OnThrowableAction
import settings.SyncViewModel
import app.theme2.getAppColors
import app.theme2.getAppTypography

/**
 * Navigation goes through the PaymentSheet navigator: close collapses it, edit expands it, and a
 * successful result hides it. Back is handed to the activity's back dispatcher.
 */
class ConfirmBillingAddressFragment : DialogScaffold() {
    private val viewModel: SyncViewModel by viewModel()
    /**
     * The fragment itself is passed as the Koin parameter, so the navigator is built for this
     * screen. Because of the `by inject` delegate, it is only resolved when first used.
     */
    private val navigator: PaymentSheet by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // The result is nullable, and Screen and every composable below accept a null address.
        // Each missing field then shows as an empty value.
        val address = ArgumentsHelper.get<AddressArgsModel>(
            arguments,
            "ARG_ADDRESS",
            AddressArgsModel::class.java
        )
        // This runs before Screen, so every pass that draws the form also hands the latest request
        // state to the observer.
        ObserveResult()
        Screen(address)
    }

    @Composable
    override fun renderBody() {
        // Back and close log their own actions under the same "confirm_address" name that onAttach
        // uses for the screen view.
        Header(
            title = stringResource(R.string.confirm_address),
            onBackClick = {
                trackButtonClick("confirm_address", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCloseClick = {
                trackButtonClick("confirm_address", "close")
                navigator.collapse()
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is logged once per attach rather than inside a composable, so recompositions do not
        // record extra screen views.
        trackScreenView("confirm_address")
    }

    @Composable
    fun Screen(address: AddressArgsModel?) {
        // The switch starts off and is kept with plain remember, so its value lasts across
        // recompositions but is not saved across a recreated fragment.
        var checked by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.confirm_billing_address_title),
                style = getAppTypography().extraBold.size22.copy(
                    color = getAppColors().brandPrimary.lightest,
                    textAlign = TextAlign.Center
                ),
            )

            // The order of the sections is title, details card, default switch, then the two
            // buttons.
            AddressDetails(address)

            DefaultCheckbox(checked) { checked = it }

            Spacer(modifier = Modifier.weight(1f))

            ConfirmButton(address, checked)
        }
    }

    @Composable
    fun AddressDetails(address: AddressArgsModel?) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp)
                .background(
                    getAppColors().neutral.gray5,
                    RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.5.dp,
                    color = getAppColors().brandPrimary.dark,
                    shape = RoundedCornerShape(8.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // The nickname row appears only when there is text. A null address or a null nickname
            // gives null, which isNullOrEmpty treats as empty, so the row is skipped. The `!!`
            // that follows is only reached after this check passes.
            if (!address?.addressNickname.isNullOrEmpty()) {
                AddressRow(stringResource(R.string.address_name_string), address?.addressNickname!!)
            }
            // These six rows are always shown. orEmpty turns a null address or a null field into
            // "", so the label still appears with a blank value.
            AddressRow(stringResource(R.string.cep_string), address?.cep.orEmpty())
            AddressRow(stringResource(R.string.address_string), address?.address.orEmpty())
            AddressRow(stringResource(R.string.number_string), address?.number.orEmpty())
            AddressRow(stringResource(R.string.neighborhood_string), address?.neighborhood.orEmpty())
            AddressRow(stringResource(R.string.city_string), address?.city.orEmpty())
            AddressRow(stringResource(R.string.state_string), address?.state.orEmpty())

            // The complement row follows the same rule as the nickname: it is shown only for a
            // non-empty value.
            if (!address?.complement.isNullOrEmpty()) {
                AddressRow(stringResource(R.string.complement_string), address?.complement!!)
            }

            // This spacer is shorter than the top one because each row already adds 8dp of bottom
            // padding.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    @Composable
    fun AddressRow(label: String, value: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label and value sit side by side, separated only by the label's 8dp end padding.
            Text(
                text = label,
                modifier = Modifier.padding(end = 8.dp),
                style = getAppTypography().bold.size14.copy(color = getAppColors().neutral.gray1),
            )
            Text(
                text = value,
                style = getAppTypography().semiBold.size12.copy(color = getAppColors().neutral.gray2)
            )
        }
    }

    @Composable
    fun DefaultCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    getAppColors().neutral.gray5,
                    RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.5.dp,
                    color = getAppColors().brandPrimary.dark,
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_outline_navigation_maps),
                contentDescription = null,
                modifier = Modifier.padding(16.dp),
                tint = getAppColors().brandPrimary.medium
            )
            // The text takes 70% of the width the row has left when it is measured. The weighted
            // Spacer after it then takes the rest, which pushes the Switch to the end of the row.
            Text(
                text = stringResource(R.string.confirm_billing_address_set_as_default),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(0.70f),
                style = getAppTypography().bold.size14.copy(color = getAppColors().brandPrimary.lightest)
            )

            Spacer(modifier = Modifier.weight(1f))

            // The Switch does not keep its own state. It reports each toggle through
            // onCheckedChange, and Screen stores the new value and passes it back in as checked.
            Switch(
                checked = checked,
                onCheckedChange = { onCheckedChange(it) },
                modifier = Modifier.padding(16.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = getAppColors().brandSecondary.medium,
                    checkedTrackColor = getAppColors().brandSecondary.medium,
                    uncheckedTrackAlpha = 0.24f
                )
            )
        }
    }

    @Composable
    fun ConfirmButton(address: AddressArgsModel?, makeDefault: Boolean) {
        // Despite the edit label, this button only logs the click and calls navigator.expand(). No
        // address data is passed along.
        TextButton(
            text = stringResource(R.string.edit_address),
            onClick = {
                trackButtonClick("confirm_address", "edit_address")
                navigator.expand()
            }
        )
        // The button is always enabled. Repeated taps are turned away by the isLoading check in
        // the click handler instead.
        ActionButton(
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            text = stringResource(R.string.confirm_address),
            enabled = true,
            onClick = {
                trackButtonClick("confirm_address", "confirm")
                val data = address ?: AddressArgsModel()

                // Ignore taps while a request is already running
                if (!viewModel.state.value.isLoading()) {
                    // The state is set to loading before execute is called. A second tap made
                    // while the request runs therefore fails the isLoading check and does nothing.
                    viewModel.state.postLoading()
                    // Every field of the argument is copied, along with the switch value. This
                    // includes stateUf, which has no row in AddressDetails and is sent without
                    // being shown.
                    val changeAddressArgs = ChangeAddressModel(
                        neighborhood = data.neighborhood,
                        address = data.address,
                        number = data.number,
                        complement = data.complement,
                        cep = data.cep,
                        makeDefault = makeDefault,
                        addressNickname = data.addressNickname,
                        city = data.city,
                        stateUf = data.stateUf,
                        state = data.state
                    )
                    // lazyService is injected on first use; onStart also receives the address and
                    // the switch value.
                    viewModel.lazyService.execute(
                        params = PostalCodeSearchUseCase.Params(
                            params = changeAddressArgs
                        ),
                        onError = OnThrowableAction(viewModel),
                        onSuccess = { OnStartAction(viewModel, data, makeDefault)(Unit) }
                    )
                }
            }
        )
    }

    @Composable
    fun ObserveResult() {
        // The current state value is read on each composition and handed to ResourceObserver. Its
        // success and error callbacks react to the result of the request started by ConfirmButton.
        val state = viewModel.state.value
        // On success, the keyboard is hidden and the sheet is dismissed with navigator.hide(). On
        // error, only the keyboard is hidden, so the form stays open and the user can tap confirm
        // again.
        ResourceObserver.Observe(
            screen = this,
            resource = state,
            onSuccess = {
                hideKeyboard()
                navigator.hide()
            },
            onError = {
                hideKeyboard()
            }
        )
    }
}
