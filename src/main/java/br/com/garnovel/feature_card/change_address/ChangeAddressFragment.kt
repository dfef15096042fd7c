/*
 * Shows an address form in a dialog fragment, fills it from an optional address argument, checks
 * each edited value and moves the address flow on. Data goes round a loop. The argument and each
 * edit write Resource states in ChangeAddressViewModel. The ValidatedObserver composables copy
 * successful values back into the saveable inputs when those are empty. AddressForm then copies
 * five inputs into Compose state fields that ContinueButton reads to decide whether it is enabled.
 * PaymentSheet callbacks choose the texts for each flow and whether the nickname field shows, and
 * a successful resultState hides the sheet.
 */
package br.com.garnovel.feature_card.change_address

import app.changeaddress.AddressArgsModel
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.DialogScaffold
import button.PrimaryButton
import com.artech.eaplic.garnovel.R
import extensions.getParcelableCompat
import extensions.setError
import extensions.setResult
import card.callbacks.PaymentSheet
import app.userbar.Header
import app.forms.FieldState
import app.forms.IconTextField
import app.phone.AddressValidationUseCase
import base.ResourceObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.home.Resource
import app.home.isSuccess
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * Supplies DialogScaffold's renderHeader and renderBody. Every composable here is a member, so
 * each can reach viewModel, paymentSheet and the shared field copies without passing them along.
 */
class ChangeAddressFragment : DialogScaffold() {

    /**
     * Obtained lazily through Koin's viewModel delegate, so every composable below reads and
     * writes the same Resource states.
     */
    val viewModel: ChangeAddressViewModel by viewModel()

    /**
     * The address flow's navigator, built with this fragment as its parameter. It tells the
     * registration update flow from the profile flow, closes the flow and opens the billing
     * address confirmation.
     */
    val paymentSheet: PaymentSheet by inject { parametersOf(this) }

    /**
     * A Kotlin property named viewModel already compiles to a JVM getter called getViewModel().
     * JvmName gives this function a different JVM name so the two signatures do not clash.
     */
    @JvmName("viewModelOf")
    fun getViewModel(): ChangeAddressViewModel = viewModel

    /**
     * Renamed for the same reason as getViewModel, because the paymentSheet property already has a
     * getPaymentSheet() getter.
     */
    @JvmName("paymentSheetOf")
    fun getPaymentSheet(): PaymentSheet = paymentSheet

    /**
     * Passed to viewModel.isFilled to decide whether a field is locked. Number, complement and
     * nickname pass no type, so no lock applies to them.
     */
    enum class AddressFieldType {
        CEP, ADDRESS, STATE, CITY, NEIGHBORHOOD
    }

    /**
     * A plain field, not Compose state. renderHeader's default callback sets it, and AddressForm
     * reads it when it composes.
     */
    var showNickname = false

    // Current field values, used to enable the continue button
    var cepValue by mutableStateOf("")
    var addressValue by mutableStateOf("")
    var stateValue by mutableStateOf("")
    var cityValue by mutableStateOf("")
    var neighborhoodValue by mutableStateOf("")
    var stateUf = ""

    /**
     * Track screen view when fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("change_address")
    }

    @Composable
    override fun renderBody() {
        // AddressForm draws the fields and the button. UpdateAddressObserver is composed next to
        // it so the save result is watched for as long as the body is shown.
        AddressForm()
        UpdateAddressObserver()

        // A missing or unreadable "ARG_ADDRESS" argument gives null, and then nothing is filled
        // in, so every field starts empty and unlocked.
        val address = getParcelableCompat(arguments, "ARG_ADDRESS", AddressArgsModel::class.java)
        // The key is a constant, so the block runs once when the body enters composition and not
        // again on later recompositions.
        LaunchedEffect(true) {
            if (address != null) {
                stateUf = address.stateUf
                val vm = viewModel
                // The whole argument model is kept here. AddressForm checks its street, state,
                // city and neighborhood to pass each field's isError flag.
                vm.addressState.setResult(address)
                // Only fill fields that are still empty
                if (vm.zipCodeState.value.data.isNullOrEmpty()) {
                    vm.zipCodeState.setResult(address.cep)
                }
                if (vm.streetState.value.data.isNullOrEmpty()) {
                    vm.streetState.setResult(address.address)
                }
                if (vm.ufState.value.data.isNullOrEmpty()) {
                    vm.ufState.setResult(address.state)
                }
                if (vm.cityState.value.data.isNullOrEmpty()) {
                    vm.cityState.setResult(address.city)
                }
                if (vm.neighborhoodState.value.data.isNullOrEmpty()) {
                    vm.neighborhoodState.setResult(address.neighborhood)
                }
                // An empty number from the argument is skipped, so numberState receives no value
                // from it. ContinueButton needs numberState to be a success, so the user must then
                // enter a number that validates.
                if (vm.numberState.value.data.isNullOrEmpty()) {
                    val number = address.number
                    if (number.isNotEmpty()) {
                        vm.numberState.setResult(number)
                    }
                }
                if (vm.complementState.value.data.isNullOrEmpty()) {
                    // A null complement becomes an empty string, so the state still gets a
                    // non-null result.
                    vm.complementState.setResult(address.complement ?: "")
                }
            }
        }
    }

    @Composable
    override fun renderHeader() {
        // These defaults apply to the profile flow; the registration update flow replaces them.
        var title = getString(R.string.address)
        var progressTitle = ""
        // The callbacks write the locals title and progressTitle. Header reads those locals after
        // setCallbacks returns. The default branch is the only place that turns on the nickname
        // field.
        paymentSheet.setCallbacks(
            onConfirm = {
                title = getString(R.string.confirm_address)
                progressTitle = getString(R.string.registration_update_toolbar_progress_title)
            },
            onCancel = null,
            default = { showNickname = true },
        )
        Header(
            title = title,
            caption = progressTitle,
            onBackClick = {
                trackButtonClick("change_address", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCloseClick = {
                trackButtonClick("change_address", "close")
                paymentSheet.collapse()
            },
        )
    }

    /**
     * Reads viewModel.resultState on every composition. Only its success branch does anything
     * here, and that branch hides the payment sheet.
     */
    @Composable
    fun UpdateAddressObserver() {
        // A saved address leaves for the flow's success screen.
        ResourceObserver.Observe(this, viewModel.resultState.value, onSuccess = { paymentSheet.hide() })
    }

    @Composable
    fun ContinueButton() {
        val text = stringResource(R.string.continue_button)
        // The `and` infix evaluates all six operands, with no short-circuit. Example: CEP, street,
        // state, city and neighborhood are all filled, but the number has not yet validated, so
        // the result is false and the button stays disabled. Complement and nickname never affect
        // it.
        val enabled = cepValue.isNotEmpty() and
                addressValue.isNotEmpty() and
                stateValue.isNotEmpty() and
                cityValue.isNotEmpty() and
                neighborhoodValue.isNotEmpty() and
                viewModel.numberState.value.isSuccess()
        // On click, SendAddressUpdateAction is built with this fragment and invoked right away
        // through its invoke operator.
        PrimaryButton(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
            text = text,
            enabled = enabled,
            onClick = {
                trackButtonClick("change_address", "continue")
                // Both flows confirm the billing address next.
                SendAddressUpdateAction(this)()
            },
        )
    }

    @Composable
    fun CepField(state: Resource<String>, inputCep: String, onInputChange: (String) -> Unit) {
        // The profile subtitle is the default, and the registration flow's onConfirm swaps in its
        // own text.
        var subtitle = stringResource(R.string.subtext_address_my_profile)
        paymentSheet.setCallbacks(onConfirm = { subtitle = getString(R.string.subtext_address_registration) }, onCancel = null, default = {})

        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.is_this_your_address),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.heading.bold.copy(color = LocalAppColors.current.neutral.darkest),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = subtitle,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.neutral.dark),
        )
        Spacer(Modifier.height(16.dp))

        // Observe may return null, which falls back to FieldState.Default when passed to the
        // field.
        val style = ResourceObserver.Observe(
            this,
            state,
            onSuccess = { _: String? -> if (inputCep.isNotEmpty()) FieldState.Success else FieldState.Default },
            onError = { error: Throwable? ->
                val errorStyle = FieldState.Error
                errorStyle.message = error?.message ?: ""
                errorStyle
            },
            onLoading = { FieldState.Default },
            showLoading = false,
        )
        // Success is shown only when validation succeeded and the typed CEP is not empty. An error
        // copies its message, or an empty string when there is none, onto FieldState.Error.
        // Loading shows Default. The field locks whenever isFilled(CEP) is true, with no isError
        // exception like the one in AddressTextField.
        IconTextField(
            value = inputCep,
            onValueChange = { newValue -> onInputChange(newValue) },
            state = style ?: FieldState.Default,
            hint = stringResource(R.string.cep_address_hint_short),
            isEnabled = !viewModel.isFilled(AddressFieldType.CEP),
        )
    }

    @Composable
    fun AddressForm() {
        // rememberSaveable keeps each typed value through configuration changes. The view model
        // states hold the validated copies separately.
        val cepInput = rememberSaveable { mutableStateOf("") }
        val addressInput = rememberSaveable { mutableStateOf("") }
        val stateInput = rememberSaveable { mutableStateOf("") }
        val cityInput = rememberSaveable { mutableStateOf("") }
        val neighborhoodInput = rememberSaveable { mutableStateOf("") }
        val numberInput = rememberSaveable { mutableStateOf("") }
        val complementInput = rememberSaveable { mutableStateOf("") }
        val nicknameInput = rememberSaveable { mutableStateOf("") }

        // Reading the states here makes AddressForm recompose when any of them changes, which
        // refreshes field styles, the observers and the button.
        val cepResource = viewModel.zipCodeState.value
        val addressResource = viewModel.streetState.value
        val stateResource = viewModel.ufState.value
        val cityResource = viewModel.cityState.value
        val neighborhoodResource = viewModel.neighborhoodState.value
        val numberResource = viewModel.numberState.value
        val complementResource = viewModel.complementState.value
        val nicknameResource = viewModel.nicknameState.value

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            // weight(1f) lets the scrolling fields take the leftover height, so ContinueButton,
            // composed after this Box, stays visible below the form. The fade Spacer is drawn over
            // the bottom edge of the scroll area.
            Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each edit first updates the input and then starts validation. The value is
                    // held in the local cep, so the success callback stores exactly the text that
                    // was validated. On failure, zipCodeState becomes an error, which CepField
                    // shows.
                    CepField(cepResource, cepInput.value) {
                        cepInput.value = it
                        val cep = cepInput.value
                        viewModel.repository.execute(
                            AddressValidationUseCase.Params(cep),
                            { error -> viewModel.zipCodeState.setError(error) },
                            { viewModel.zipCodeState.setResult(cep) },
                        )
                    }

                    // isError is true when the argument had no street. That keeps the field
                    // editable and lets it show Success once the user's text validates.
                    AddressTextField(
                        addressInput.value,
                        addressResource,
                        {
                            addressInput.value = it
                            val address = addressInput.value
                            viewModel.repository.execute(
                                AddressValidationUseCase.Params(address),
                                { error -> viewModel.streetState.setError(error) },
                                { viewModel.streetState.setResult(address) },
                            )
                        },
                        stringResource(R.string.address),
                        viewModel.addressState.value.data?.address.isNullOrEmpty(),
                        AddressFieldType.ADDRESS,
                    )

                    // Uses the same validate-then-store path as the street field, writing to
                    // ufState. It is locked or left open based on the argument's state.
                    AddressTextField(
                        stateInput.value,
                        stateResource,
                        {
                            stateInput.value = it
                            val state = stateInput.value
                            viewModel.repository.execute(
                                AddressValidationUseCase.Params(state),
                                { error -> viewModel.ufState.setError(error) },
                                { viewModel.ufState.setResult(state) },
                            )
                        },
                        stringResource(R.string.state_hint),
                        viewModel.addressState.value.data?.state.isNullOrEmpty(),
                        AddressFieldType.STATE,
                    )

                    // Uses the same path for the city, writing to cityState.
                    AddressTextField(
                        cityInput.value,
                        cityResource,
                        {
                            cityInput.value = it
                            val city = cityInput.value
                            viewModel.repository.execute(
                                AddressValidationUseCase.Params(city),
                                { error -> viewModel.cityState.setError(error) },
                                { viewModel.cityState.setResult(city) },
                            )
                        },
                        stringResource(R.string.city_address),
                        viewModel.addressState.value.data?.city.isNullOrEmpty(),
                        AddressFieldType.CITY,
                    )

                    // Uses the same path for the neighborhood, writing to neighborhoodState.
                    AddressTextField(
                        neighborhoodInput.value,
                        neighborhoodResource,
                        {
                            neighborhoodInput.value = it
                            val neighborhood = neighborhoodInput.value
                            viewModel.repository.execute(
                                AddressValidationUseCase.Params(neighborhood),
                                { error -> viewModel.neighborhoodState.setError(error) },
                                { viewModel.neighborhoodState.setResult(neighborhood) },
                            )
                        },
                        stringResource(R.string.neighborhood_hint),
                        viewModel.addressState.value.data?.neighborhood.isNullOrEmpty(),
                        AddressFieldType.NEIGHBORHOOD,
                    )

                    // Passing isError true and no field type means the number can never be locked,
                    // and it shows Success once a non-empty value validates. Its validated state
                    // is what ContinueButton checks.
                    AddressTextField(
                        numberInput.value,
                        numberResource,
                        {
                            numberInput.value = it
                            val number = numberInput.value
                            viewModel.repository.execute(
                                AddressValidationUseCase.Params(number),
                                { error -> viewModel.numberState.setError(error) },
                                { viewModel.numberState.setResult(number) },
                            )
                        },
                        stringResource(R.string.number_hint),
                        true,
                        null,
                    )

                    // The complement is not validated. Each edit is stored directly as a success
                    // result.
                    AddressTextField(
                        complementInput.value,
                        complementResource,
                        {
                            complementInput.value = it
                            viewModel.complementState.setResult(complementInput.value)
                        },
                        stringResource(R.string.complement_hint),
                        true,
                        null,
                    )

                    // Shown only after renderHeader's default callback has set showNickname. Like
                    // the complement, it is stored without validation.
                    if (showNickname) {
                        AddressTextField(
                            nicknameInput.value,
                            nicknameResource,
                            {
                                nicknameInput.value = it
                                viewModel.nicknameState.setResult(nicknameInput.value)
                            },
                            stringResource(R.string.address_nickname_hint),
                            true,
                            null,
                        )
                    }
                }

                // Fade at the bottom of the scrollable form
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .background(Brush.verticalGradient(listOf(Color(0xE9F1FF), Color(0xFFE0E9F7))))
                        .align(Alignment.BottomCenter)
                )
            }

            // Pre-fill each input once its validated value arrives, unless the user already typed
            CepValidatedObserver(cepResource) { if (cepInput.value.isEmpty()) cepInput.value = it }
            AddressValidatedObserver(addressResource) { if (addressInput.value.isEmpty()) addressInput.value = it }
            StateValidatedObserver(stateResource) { if (stateInput.value.isEmpty()) stateInput.value = it }
            CityValidatedObserver(cityResource) { if (cityInput.value.isEmpty()) cityInput.value = it }
            NeighborhoodValidatedObserver(neighborhoodResource) {
                if (neighborhoodInput.value.isEmpty()) neighborhoodInput.value = it
            }
            NumberValidatedObserver(numberResource) { if (numberInput.value.isEmpty()) numberInput.value = it }
            ComplementValidatedObserver(complementResource) {
                if (complementInput.value.isEmpty()) complementInput.value = it
            }
            NicknameValidatedObserver(nicknameResource) { if (nicknameInput.value.isEmpty()) nicknameInput.value = it }

            // Copied into the fragment's fields, before ContinueButton reads them, so it can read
            // them without taking the input state objects.
            cepValue = cepInput.value
            addressValue = addressInput.value
            stateValue = stateInput.value
            cityValue = cityInput.value
            neighborhoodValue = neighborhoodInput.value
            // Read so this composition also observes these inputs
            numberInput.value
            complementInput.value
            nicknameInput.value

            // Composed after the copies above, so it reads this pass's values of cepValue through
            // neighborhoodValue.
            ContinueButton()
        }
    }

    /**
     * A field with an argument value (isError false) shows Default even after it validates. A
     * field with isError true shows Success only once its text is not empty. Example: number "12"
     * validates, so the field is non-empty with isError true and shows Success. The same result on
     * a street filled from the argument stays Default.
     */
    @Composable
    fun AddressTextField(
        value: String,
        state: Resource<String>,
        onInputChange: (String) -> Unit,
        hint: String,
        isError: Boolean = false,
        fieldType: AddressFieldType?,
    ) {
        Spacer(Modifier.height(16.dp))
        val style = ResourceObserver.Observe(
            this,
            state,
            onSuccess = { _: String? ->
                if (value.isNotEmpty() && isError) {
                    FieldState.Success
                } else {
                    FieldState.Default
                }
            },
            onError = { error: Throwable? ->
                val errorStyle = FieldState.Error
                errorStyle.message = error?.message ?: ""
                errorStyle
            },
            onLoading = { FieldState.Default },
            showLoading = false,
        )
        // The field is locked when it is filled and not isError. For example, a street supplied by
        // the argument (isError false) is locked while isFilled(ADDRESS) is true. A missing street
        // (isError true) stays editable. A null fieldType is never locked.
        val enabled = !(fieldType != null && viewModel.isFilled(fieldType) && !isError)
        IconTextField(
            value = value,
            onValueChange = { newValue -> onInputChange(newValue) },
            state = style ?: FieldState.Default,
            hint = hint,
            isEnabled = enabled,
        )
    }

    /**
     * Passes the validated state text on to onStateValid. A success with null data is ignored, and
     * errors or loading call nothing.
     */
    @Composable
    fun StateValidatedObserver(state: Resource<String>, onStateValid: (String) -> Unit) {
        ResourceObserver.Observe(this, state, onSuccess = { it?.let(onStateValid) }, showLoading = false)
    }

    /**
     * Passes the validated street on, which AddressForm uses to fill an empty street input.
     */
    @Composable
    fun AddressValidatedObserver(state: Resource<String>, onAddressValid: (String) -> Unit) {
        ResourceObserver.Observe(this, state, onSuccess = { it?.let(onAddressValid) }, showLoading = false)
    }

    /**
     * Passes the validated CEP on, which is how an argument CEP reaches the empty CEP input.
     */
    @Composable
    fun CepValidatedObserver(state: Resource<String>, onCepValid: (String) -> Unit) {
        ResourceObserver.Observe(this, state, onSuccess = { it?.let(onCepValid) }, showLoading = false)
    }

    /**
     * Passes the validated city on, following the same null-skipping rule.
     */
    @Composable
    fun CityValidatedObserver(state: Resource<String>, onCityValid: (String) -> Unit) {
        ResourceObserver.Observe(this, state, onSuccess = { it?.let(onCityValid) }, showLoading = false)
    }

    /**
     * Passes the stored complement on. Its state is set directly on edit rather than through
     * validation.
     */
    @Composable
    fun ComplementValidatedObserver(state: Resource<String>, onComplementValid: (String) -> Unit) {
        ResourceObserver.Observe(this, state, onSuccess = { it?.let(onComplementValid) }, showLoading = false)
    }

    /**
     * Passes the validated neighborhood on to fill an empty neighborhood input.
     */
    @Composable
    fun NeighborhoodValidatedObserver(state: Resource<String>, onNeighborhoodValid: (String) -> Unit) {
        ResourceObserver.Observe(this, state, onSuccess = { it?.let(onNeighborhoodValid) }, showLoading = false)
    }

    /**
     * Passes the stored nickname on. AddressForm composes this observer even while the nickname
     * field is hidden.
     */
    @Composable
    fun NicknameValidatedObserver(state: Resource<String>, onNicknameValid: (String) -> Unit) {
        ResourceObserver.Observe(this, state, onSuccess = { it?.let(onNicknameValid) }, showLoading = false)
    }

    /**
     * Passes the validated number on, filling the number input only when it is empty.
     */
    @Composable
    fun NumberValidatedObserver(state: Resource<String>, onNumberValid: (String) -> Unit) {
        ResourceObserver.Observe(this, state, onSuccess = { it?.let(onNumberValid) }, showLoading = false)
    }
}
