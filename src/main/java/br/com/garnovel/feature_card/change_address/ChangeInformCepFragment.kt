/*
 * A screen for changing an address by its CEP. The user types a CEP, or picks one from an
 * AddressSearchFragment sheet. CepViewModel then reports its progress through three observed
 * states: cepState drives the field error and enables the continue button, addressUpdateState
 * carries a zip code picked in the sheet, and addressState carries the looked-up address. Every
 * composition of renderBody re-checks all three states. Success handlers reset their own state so
 * they do not fire again, and the navigator's onConfirm or default callbacks pick the titles,
 * texts and the action taken on the found address.
 */
package br.com.garnovel.feature_card.change_address

import app.address.model.AddressModel
import app.address.model.ZipCodeModel
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import button.PrimaryButton
import app.changeaddress.CepValidationMapper
import app.changeaddress.CepViewModel
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import app.forms.FieldState
import app.forms.IconTextField
import app.layout.GarnovelColumn
import app.ui.button2.TextButton
import card.callbacks.PaymentSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.home.isSuccess
import app.permission.DialogScaffold
import base.KeyboardState
import base.ResourceObserver
import app.fragments.postError
import app.fragments.postSuccess
import app.fragments.reset
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import address.search.AddressSearchFragment
import address.search.ZipCodeSelectionListener
import address4.SelectedOptionValidationUseCase
import app.userbar.Header

/**
 * Implements ZipCodeSelectionListener so the search sheet, created with this fragment, can report
 * a chosen zip code back through onZipCodeSelected.
 */
class ChangeInformCepFragment :
    DialogScaffold(),
    ZipCodeSelectionListener {
    /**
     * Kept so onDestroyView can dismiss a sheet that is still open; it is null until the user
     * first asks for the search.
     */
    internal var bottomSheetDialog: AddressSearchFragment? = null
    /**
     * The fragment itself is passed as the injection parameter.
     */
    internal val navigator: PaymentSheet by inject { parametersOf(this) }
    internal val viewModel: CepViewModel by viewModel()
    /**
     * The current CEP text; the input field shows it, continue sends it to updateCep, and
     * renderAddressState overwrites it with a zip code picked in the sheet.
     */
    internal var cep = ""

    @Composable
    fun renderCepHeader() {
        // Defaults that stay in place unless a navigator callback below replaces them.
        var titleRes = R.string.what_is_your_new_charge_address
        var descriptionRes = R.string.insert_cep_description_bold

        // The title depends on which address flow opened this screen
        navigator.setCallbacks(
            {
                titleRes = R.string.confirm_address
                descriptionRes = R.string.insert_cep_description_bold
            },
            null,
            { titleRes = R.string.edit_address },
        )
        Spacer(Modifier.height(16.dp))
        // With no keyboard state at all, the let yields null and orFalse turns it into false, so
        // the image stays hidden; it shows only when a state is known and is not Opened.
        val isKeyboardClosed =
            keyboardState?.value?.let {
                it != KeyboardState.Opened
            }.orFalse()
        AnimatedVisibility(visible = isKeyboardClosed) {
            Image(
                painter = painterResource(R.drawable.img_change_address),
                contentDescription = null,
            )
        }
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(titleRes),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.heading.copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark),
        )
        Spacer(Modifier.height(8.dp))
        // In the onConfirm path the description is appended plain, while the default path wraps
        // descriptionRes in a bold span.
        val description = AnnotatedString.Builder()
        navigator.setCallbacks(
            onConfirm = {
                description.append(getString(R.string.insert_cep_description_bold))
            },
            onCancel = null,
            default = {
                description.withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(getString(descriptionRes))
                }
            },
        )
        Text(
            text = description.toAnnotatedString(),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(color = AppColorsLocal.LocalAppColors.current.primary.main),
        )
        Spacer(Modifier.height(8.dp))
    }

    @Composable
    internal fun renderFooter() {
        // Continue stays disabled until cepState reports success, so a loading or failed CEP
        // cannot be submitted.
        renderFooterActions(viewModel.cepState.value.isSuccess())
    }

    @Composable
    fun renderFooterActions(canEnableButton: Boolean = false) {
        TextButton(
            stringResource(R.string.do_not_know_your_zip_code),
            Modifier.padding(top = 8.dp),
            {
                // A new sheet is created on each tap and replaces the stored reference.
                bottomSheetDialog = AddressSearchFragment(this).also {
                    it.show(childFragmentManager, null)
                }
            },
        )
        Spacer(Modifier.height(8.dp))
        PrimaryButton(
            text = stringResource(R.string.continue_button),
            enabled = canEnableButton,
            onClick = { viewModel.updateCep(cep) },
        )
        Spacer(Modifier.height(24.dp))
    }

    @Composable
    internal fun renderCepSection(onCepChanged: (String) -> Unit) {
        // A validated CEP closes the keyboard, which in turn lets the header image reappear.
        if (viewModel.cepState.value.isSuccess()) {
            renderHidingKeyboard()
        }

        // Loading and success both show the default field, and only an error carries a message, the
        // one CepValidationMapper gives the failure. A null result falls back to Default below.
        val fieldState = ResourceObserver.Observe(
            this,
            viewModel.cepState.value,
            { FieldState.Default },
            { FieldState.Error.apply { message = CepValidationMapper(this@ChangeInformCepFragment)(it ?: Throwable()).errorMessage } },
            onLoading = { FieldState.Default },
        )
        renderCepInput(onCepChanged, fieldState ?: FieldState.Default)
    }

    @Composable
    fun renderCepInput(
        onCepChanged: (String) -> Unit,
        fieldState: FieldState = FieldState.Default,
    ) {
        GarnovelColumn {
            IconTextField(
                Modifier.padding(top = 8.dp),
                cep,
                onValueChange = onCepChanged,
                state = fieldState,
                hint = stringResource(R.string.cep_hint),
            )
            Spacer(Modifier.height(32.dp))
        }
    }

    @Composable
    fun renderContent() {
        GarnovelColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f))
            renderCepHeader()
            // The typed text is kept and checked as it changes; continue then looks it up.
            renderCepSection(CepTextListener(this@ChangeInformCepFragment))
            Spacer(Modifier.weight(1f))
            renderFooter()
        }
    }

    @Composable
    override fun renderBody() {
        // All three observers run on every recomposition, so a state left in success would repeat
        // its handler; each handler resets the state it consumes.
        renderCepState()
        renderContent()
        renderAddressState()
    }

    @Composable
    override fun renderHeader() {
        // Defaults for the plain flow; only the onConfirm callback turns on the progress bar with
        // its caption.
        var title = stringResource(R.string.change_inform_cep_toolbar_title)
        var progressTitle = ""
        var progress = 0
        var showProgress = false
        navigator.setCallbacks(
            {
                title = resources.getString(R.string.confirm_address)
                progressTitle = resources.getString(R.string.registration_update_toolbar_progress_title)
                progress = 60
                showProgress = true
            },
            null,
            { title = getString(R.string.edit_address) },
        )
        Header(
            title = title,
            onBackClick = {
                trackEvent("change_inform_cep", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            showProgress = showProgress,
            onCloseClick = {
                trackEvent("change_inform_cep", "close")
                navigator.collapse()
            },
            caption = progressTitle,
            progress = progress,
        )
    }

    override fun onZipCodeSelected(selectedData: ZipCodeModel) {
        // The picked zip code is validated first. A failure posts the error message to
        // addressUpdateState, and a success posts the model, which renderAddressState then
        // consumes.
        viewModel.selectZipCodeUseCase.execute(
            SelectedOptionValidationUseCase.Params(selectedData),
            { error: Throwable -> viewModel.addressUpdateState.postError(error.message) },
            { viewModel.addressUpdateState.postSuccess(selectedData) },
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("change_inform_cep")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismissAllowingStateLoss avoids the exception a plain dismiss can throw once the
        // fragment state has been saved.
        bottomSheetDialog?.dismissAllowingStateLoss()
        bottomSheetDialog = null

        // Clearing these keeps a recreated view from replaying an old lookup or sheet selection;
        // cepState is left as it is.
        viewModel.addressState.reset()
        viewModel.addressUpdateState.reset()
    }

    @Composable
    fun renderCepState() {
        if (viewModel.addressState.value.isSuccess()) {
            renderHidingKeyboard()
        }

        // On success, the found address is wrapped in a ConfirmAddressAction for the onConfirm
        // path or a SaveAddressAction for the default path.
        ResourceObserver.Observe(
            this,
            viewModel.addressState.value,
            { address: AddressModel? ->
                navigator.setCallbacks(
                    onConfirm = ConfirmAddressAction(this, address),
                    onCancel = null,
                    default = SaveAddressAction(this, address),
                )
                // Reset right after use so the next recomposition does not register the actions
                // again.
                viewModel.addressState.reset()
            },
            { _: Throwable? ->
                val errorMessage = viewModel.cepState.value.data
                // A failed lookup turns cepState into an error carrying cepState's own data, but
                // only when that data is non-empty; null or empty data leaves cepState as it was.
                // Both address states are cleared either way.
                if (errorMessage.isNullOrEmpty().not()) {
                    viewModel.cepState.postError(viewModel.cepState.value.data)
                }

                viewModel.addressState.reset()
                viewModel.addressUpdateState.reset()
            },
        )
    }

    @Composable
    fun renderAddressState() {
        if (viewModel.addressUpdateState.value.isSuccess()) {
            renderHidingKeyboard()
        }

        ResourceObserver.Observe(
            this,
            viewModel.addressUpdateState.value,
            { zipCode: ZipCodeModel? ->
                zipCode?.zipCode?.let { newCep ->
                    cep = newCep
                    // A picked zip code takes the same route as typing one and pressing continue.
                    // addressUpdateState is reset only when the model and its zipCode are
                    // non-null, so a null zip code leaves the success in place.
                    viewModel.updateCep(cep)
                    viewModel.addressUpdateState.reset()
                }
            },
        )
    }
}
