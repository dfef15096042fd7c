/*
 * Builds the Compose screen where the user types a down-payment amount and picks one installment
 * plan from the InstallmentViewModel's installment data. Each keystroke is normalised into a
 * numeric string that keys a LaunchedEffect running installmentSelect, while the view model's
 * installments and error states drive the list, the input's visual state and whether continuing is
 * allowed. The typed amount and the index returned by QuantitySection are kept in plain fields, so
 * the continue handler reads whatever the latest keystroke and recomposition stored there. On
 * continue, those fields and the selected InstallmentModel are folded into a
 * RenegotiationDataModel and handed to amountListener.showError.
 */
package br.com.garnovel.feature_card.renegotiation.renegotiation_installment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.home.ValidationState
import app.home.isError
import app.home.isSuccess
import app.installment.InstallmentViewModel
import app.permission.AuthCardFragment
import app.quantity.Installment
import app.quantity.QuantitySection
import app.feedback.StatusLabel
import app.fragments.cleanState
import app.installment.installmentSelect
import base.ResourceObserver
import app.ui3.ActionButton
import app.userbar.Header
import card.callbacks.AmountListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import renegotiation.model.InstallmentModel
import renegotiation.model.RenegotiationDetailModel
import renegotiation.summary.RenegotiationDataModel
import app.forms.SearchField
import app.forms.FieldState
import app.ui3.ArrowActionButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R

/**
 * Tela de seleção de parcelas para renegociação.
 */
class RenegotiationInstallmentSelectFragment : AuthCardFragment() {

    /**
     * Scoped to this fragment through viewModels(); its installments and error states are read on
     * every recomposition and passed to cleanState in onDestroyView.
     */
    internal val viewModel: InstallmentViewModel by viewModels()
    /**
     * Plain field, not Compose state, so changing it triggers no recomposition; it is only read
     * when the continue button is clicked.
     */
    private var typedAmount: Float = DEFAULT_VALUE.toFloat()
    /**
     * Koin resolves the listener with this fragment as its parameter.
     */
    private val amountListener: AmountListener by inject { parametersOf(this) }
    /**
     * Overwritten by the value QuantitySection returns on each composition of the installment
     * list.
     */
    private var selectedIndex: Int = DEFAULT_VALUE // Índice da parcela selecionada

    /**
     * Renderiza o tratamento de estado e o layout da tela.
     */
    @Composable
    override fun renderHeader() {
        // State handling comes before the layout in the same composition, so the loading dismissal
        // is observed alongside the content.
        renderStateHandling()
        renderLayout()
    }

    /**
     * Renderiza a barra superior com o botão de voltar.
     */
    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(id = R.string.renegotiate_debt),
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
        )
    }

    /**
     * Both states are passed to cleanState only after super has torn the view down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cleanState(viewModel.getInstallments())
        cleanState(viewModel.getError())
    }

    /**
     * Renderiza o layout da tela.
     */
    @Composable
    private fun renderLayout() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // weight(1f) lets this column take the remaining height, which keeps the buttons at
            // the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                renderTitles()
                renderHintInput()
                renderInstallmentList()
            }
            renderContinueButton()
        }
    }

    /**
     * Renderiza os botões de renegociar e de continuar.
     */
    @Composable
    private fun renderContinueButton() {
        // This button only calls amountListener.onRetry() and reads no input from the screen.
        ActionButton(
            text = stringResource(id = R.string.renegotiation_installment_button),
            modifier = Modifier.padding(bottom = 16.dp),
            onClick = {
                amountListener.onRetry()
            },
        )

        // Enabled only while the installments state reports success, so the click handler runs
        // once data has loaded.
        ArrowActionButton(
            text = stringResource(id = R.string.continue_button),
            modifier = Modifier.padding(bottom = 24.dp),
            enabled = viewModel
                .getInstallments()
                .value
                .isSuccess(),
            onClick = {
                val amountModel: RenegotiationDataModel = viewModel
                    .getInstallments()
                    .value
                    .data
                    .let { renegotiationDetail: RenegotiationDetailModel? ->
                        val installment: InstallmentModel? = renegotiationDetail?.installmentsList
                            ?.getOrNull(selectedIndex)
                        // An index with no matching installment falls back to zeros, an empty hash
                        // and one installment. Example: invoiceValue 1000.0 and totalValue 850.0
                        // give discountValue 150.0, and with no installment it equals
                        // invoiceValue.
                        RenegotiationDataModel(
                            updatedValue = renegotiationDetail?.invoiceValue ?: DEFAULT_VALUE.toDouble(),
                            discountPercentage = installment?.discountPercentage ?: DEFAULT_VALUE,
                            discountValue = renegotiationDetail?.invoiceValue
                                ?.minus((installment?.totalValue ?: DEFAULT_VALUE.toDouble()))
                                ?: DEFAULT_VALUE.toDouble(),
                            totalVale = installment?.totalValue ?: DEFAULT_VALUE.toDouble(),
                            downPaymentValue = typedAmount,
                            simulationDate = renegotiationDetail?.simulationDate ?: "",
                            installmentsQuantity = installment?.installment ?: 1,
                            installmentValue = installment?.value ?: DEFAULT_VALUE.toDouble(),
                            hash = installment?.hash ?: ""
                        )
                    }
                amountListener.showError(amountModel)
            }
        )
    }

    /**
     * Executa o efeito associado ao valor informado.
     */
    @Composable
    internal fun renderEffect(installmentsValue: String) {
        // Keyed on the input text, so every change cancels the running coroutine and starts
        // installmentSelect again with the new value.
        LaunchedEffect(installmentsValue) {
            installmentSelect(installmentsValue)(this)
        }
    }

    /**
     * Trata o estado do carregamento das parcelas.
     */
    @Composable
    private fun renderStateHandling() {
        // Loading is dismissed on both success and error, and showLoading = false keeps the
        // observer from showing its own loading.
        ResourceObserver.Observe(this,
            viewModel.getInstallments().value,
            onSuccess = {
                dismissLoading()
            },
            onError = {
                dismissLoading()
            },
            showLoading = false,
        )
    }

    /**
     * Renderiza os títulos.
     */
    @Composable
    private fun renderTitles() {
        Text(
            text = stringResource(id = R.string.renegotiation_installment_select_title),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.title.copy(
                color = AppColorsLocal.LocalAppColors.current.primary.main
            )
        )

        Text(
            text = stringResource(id = R.string.renegotiation_installment_select_subtitle),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(
                color = AppColorsLocal.LocalAppColors.current.neutral.text
            )
        )
    }

    /**
     * Renderiza o campo de input para o valor a ser entrado.
     */
    @Composable
    private fun renderHintInput() {
        // Survives recomposition but not the view being recreated, so the field starts empty each
        // time.
        var inputValue by remember { mutableStateOf("") }
        val errorState: ValidationState = viewModel
            .getError()
            .value
        val label = stringResource(id = R.string.renegotiation_installment_select_hint)

        // Estilo do campo conforme o estado da validação
        val fieldStyle: FieldState = ResourceObserver.Observe(this,
            errorState,
            onSuccess = { FieldState.Success },
            onError = { FieldState.Error },
            onLoading = { FieldState.Loading },
            showLoading = false,
        ) ?: FieldState.Default

        // maxLength limits the text to 8 characters.
        SearchField(
            value = inputValue,
            label = label,
            onValueChange = { value ->
                if (value.isNotEmpty()) {
                    // Remove os pontos da string para obter o valor numérico puro
                    val cleanedValue = value.replace(".", "").replace(",", ".")
                    // The field keeps the normalised text. Example: "1.234,56" loses the dots to
                    // become "1234,56", then the comma becomes a dot, giving "1234.56" and
                    // typedAmount 1234.56f.
                    inputValue = cleanedValue
                    // Text that doesn't parse as a Float leaves typedAmount at 0f rather than its
                    // previous value.
                    typedAmount = cleanedValue
                        .toFloatOrNull() ?: DEFAULT_VALUE.toFloat()
                } else {
                    // Clearing the field resets the amount to 0f.
                    inputValue = ""
                    typedAmount = DEFAULT_VALUE.toFloat()
                }
            },
            state = fieldStyle,
            maxLength = 8
        )
        // Called after SearchField, so the effect sees the value stored by the latest
        // onValueChange.
        renderEffect(inputValue)

        // The tip shows only while the validation state is neither success nor error.
        val shouldShowTips = !(errorState.isSuccess() || errorState.isError())
        if (shouldShowTips) {
            StatusLabel(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.renegotiation_installment_select_tip)
            )
        }
    }

    /**
     * Renderiza a lista de parcelas.
     */
    @Composable
    private fun renderInstallmentList() {
        val installmentList: List<InstallmentModel>? = viewModel
            .getInstallments()
            .value
            .data
            ?.installmentsList

        val label = stringResource(id = R.string.renegotiation_installment_select_header)

        // A missing quantity defaults to 1 and a missing value to 0.0; with no data the section
        // gets an empty list.
        val quantities = installmentList?.map { np ->
            Installment(
                quantity = np.installment ?: 1,
                value = np.value ?: DEFAULT_VALUE.toDouble()
            )
        } ?: emptyList()

        // False both when the data is null and when the list is empty.
        val isSuccess = installmentList
            ?.isNotEmpty() ?: false

        selectedIndex = QuantitySection(
            Modifier.padding(top = 16.dp, bottom = 8.dp),
            label,
            quantities,
            isSuccess
        )

        StatusLabel(
            text = stringResource(R.string.renegotiation_installment_select_reminder)
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * One zero constant, converted to Int, Float or Double wherever a fallback is needed.
 */
private const val DEFAULT_VALUE = 0
