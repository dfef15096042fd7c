/*
 * Shows a dialog with four picker fields (income, profession, schooling, salary) for updating
 * registration data, and sends the update from its continue button. On first composition it reads
 * the registration JSON from the arguments and loads the option lists through selectionViewModel.
 * When those lists arrive, the current registration values are pushed back into the view model so
 * the fields come pre-filled. Each field is drawn from a view-model resource, and a successful
 * value is mirrored into a local string state. The continue button is enabled only when all four
 * mirrors are non-empty; it calls updateFinancialData, and a successful result shows a message
 * through registrationActions.
 */
package br.com.garnovel.feature_card.registration_update.basic_data

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.PromptDialog
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import extensions.setError
import extensions.setLoading
import extensions.setSuccess
import app.fragments.showDialogOnce
import app.format.capitalizeWords
import app.forms.FieldState
import app.forms.IconTextField
import income.IncomeDataModel
import app.layout.AppColumn
import app.listpicker.ProfileField
import app.listpicker.ListPickerBottomSheet
import app.listpicker.SheetListener
import app.model2.GenericDataModel
import registration.update.success.UpdateRegistrationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.profession.search.ProfessionSearchSheet
import app.registration.model.RegistrationData
import app.home.Resource
import app.home.isLoading
import base.ProgressDialog
import base.ResourceObserver
import feature.selection.SelectionViewModel
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.model.update.UpdateProfessionDataModel

/**
 * Implements SheetListener so the profession search sheet can hand its pick back through
 * onSelected.
 */
class UpdateBasicDataItemsFragment : PromptDialog(), SheetListener {

    /**
     * The fragment itself is passed as the injection parameter, so registrationActions is bound to
     * this instance.
     */
    private val registrationActions: UpdateRegistrationActions by inject { parametersOf(this) }
    private val selectionViewModel: SelectionViewModel by viewModel()

    /**
     * Stays null until setupContentView runs in the first LaunchedEffect; it also stays null when
     * the argument is missing or its JSON cannot be parsed.
     */
    private var registrationData: RegistrationData? = null

    private var professionSearchSheet: ProfessionSearchSheet? = null
    private var listPickerSheet: ListPickerBottomSheet? = null

    private var professionData = UpdateProfessionDataModel()

    /**
     * These mirror the last successful value of each resource and are read only by checkFields.
     * Because they are Compose state, reading them during composition recomposes the button when
     * they change.
     */
    private val incomeField = mutableStateOf("")
    private val professionField = mutableStateOf("")
    private val schoolingField = mutableStateOf("")
    private val salaryField = mutableStateOf("")
    private var incomeDataModel: IncomeDataModel? = null

    /**
     * Each index starts at -1 and is passed to the picker as preSelectedItemPosition. Only a pick
     * made in a sheet updates it; pre-filling in ObserveAggregation leaves it alone.
     */
    private var incomeIndex = -1
    internal var salaryIndex = -1
    private var schoolingIndex = -1

    @Composable
    internal fun Header() {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.what_do_you_do),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.title.copy(color = AppColorsLocal.LocalAppColors.current.primary.main)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.inform_personal_data),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    internal fun Fields(
        income: Resource<String>?,
        profession: Resource<GenericDataModel>?,
        schooling: Resource<String>?,
        salary: Resource<String>?
    ) {
        // The text comes from the resource data, not the mirror fields, and becomes "" when the
        // resource or its data is null.
        val incomeText = income?.data?.capitalizeWords() ?: ""
        val incomeState = ResourceObserver.Observe(this@UpdateBasicDataItemsFragment, income,
            onSuccess = { FieldState.Default },
            onLoading = { FieldState.Loading },
            onError = { FieldState.Error },
            showLoading = false
        )
        // The field falls back to Default when Observe returns null.
        IconTextField(
            value = incomeText,
            state = incomeState ?: FieldState.Default,
            hint = stringResource(R.string.hint_income),
            onClick = {
                showIncomeSheet(
                    incomeIndex,
                    ProfileField.INCOME,
                    ArrayList(incomeDataModel?.incomeList.orEmpty().map { it.value.orEmpty() })
                ) { selected, index ->
                    incomeIndex = index
                    // The picked text goes to the view model, which supplies the resource this
                    // field renders from.
                    selectionViewModel.loadSelectedOptionCatalog(selected)
                }
            },
            trailingIconRes = R.drawable.icon_outline_chevron_down
        )
        Spacer(modifier = Modifier.height(16.dp))

        val professionText = profession?.data?.value?.capitalizeWords() ?: ""
        val professionState = ResourceObserver.Observe(this@UpdateBasicDataItemsFragment, profession,
            onSuccess = { FieldState.Default },
            onLoading = { FieldState.Loading },
            onError = { FieldState.Error },
            showLoading = false
        )
        IconTextField(
            value = professionText,
            state = professionState ?: FieldState.Default,
            hint = stringResource(R.string.hint_profession),
            onClick = {
                professionSearchSheet = professionSearchSheet ?: ProfessionSearchSheet().apply { resultListener = this@UpdateBasicDataItemsFragment }
                professionSearchSheet?.showDialogOnce(this@UpdateBasicDataItemsFragment)
            },
            trailingIconRes = R.drawable.icon_outline_chevron_down
        )
        Spacer(modifier = Modifier.height(16.dp))

        val schoolingText = schooling?.data?.capitalizeWords() ?: ""
        val schoolingState = ResourceObserver.Observe(this@UpdateBasicDataItemsFragment, schooling,
            onSuccess = { FieldState.Default },
            onLoading = { FieldState.Loading },
            onError = { FieldState.Error },
            showLoading = false
        )
        IconTextField(
            value = schoolingText,
            state = schoolingState ?: FieldState.Default,
            hint = stringResource(R.string.hint_schooling),
            onClick = {
                showIncomeSheet(
                    schoolingIndex,
                    ProfileField.SCHOOLING,
                    ArrayList(incomeDataModel?.educationalLevelList.orEmpty().map { it.value.orEmpty() })
                ) { selected, index ->
                    schoolingIndex = index
                    // The schooling pick goes to showProductCatalog, the same call
                    // ObserveAggregation uses to pre-fill schooling.
                    selectionViewModel.showProductCatalog(selected)
                }
            },
            trailingIconRes = R.drawable.icon_outline_chevron_down
        )
        Spacer(modifier = Modifier.height(16.dp))

        val salaryText = salary?.data?.capitalizeWords() ?: ""
        val salaryState = ResourceObserver.Observe(this@UpdateBasicDataItemsFragment, salary,
            onSuccess = { FieldState.Default },
            onLoading = { FieldState.Loading },
            onError = { FieldState.Error },
            showLoading = false
        )
        IconTextField(
            value = salaryText,
            state = salaryState ?: FieldState.Default,
            hint = stringResource(R.string.hint_salary),
            onClick = {
                showIncomeSheet(
                    salaryIndex,
                    ProfileField.SALARY,
                    ArrayList(incomeDataModel?.salaryList.orEmpty().mapNotNull { it.value })
                ) { selected, index ->
                    salaryIndex = index
                    selectionViewModel.checkConfirmationDialog(selected)
                }
            },
            trailingIconRes = R.drawable.icon_outline_chevron_down
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    override fun renderBody() {

        // The constant key makes this effect start once when renderBody enters composition; it
        // does not restart on recomposition.
        LaunchedEffect(true) {
            // registrationData is read before the lists are requested, so it is already set when
            // the aggregation success handler pre-fills the fields.
            setupContentView()
            // Marking the state as loading before execute lets the check below show ProgressDialog
            // while the request is in flight.
            selectionViewModel.selectionState.setLoading()
            selectionViewModel.loadAggregationUseCase.execute(
                onSuccess = { selectionViewModel.selectionState.setSuccess(it) },
                onError = { selectionViewModel.selectionState.setError(it) }
            )
        }

        ObserveAggregation()

        FormContent()

        ObserveUpdateResult()

        if (selectionViewModel.getSelectionState().isLoading()) {

            ProgressDialog()

        }

    }

    private fun setupContentView() {
        registrationData = readRegistrationData()
    }

    // Pre-fills the fields with the registration data once the aggregation is loaded
    @Composable
    private fun ObserveAggregation() {
        ResourceObserver.Observe(this@UpdateBasicDataItemsFragment, selectionViewModel.getSelectionState(),
            onSuccess = { aggregation ->
                incomeDataModel = aggregation
                registrationData?.let { data ->
                    val basicData = data.basicData
                    basicData?.sourceOfIncome?.let { selectionViewModel.loadSelectedOptionCatalog(it) }
                    basicData?.schooling?.let { selectionViewModel.showProductCatalog(it) }
                    // Profession is pre-filled only when both the description and its guid are
                    // present. They are wrapped as GenericDataModel(description, code), the same
                    // type a search-sheet pick delivers.
                    basicData?.profession?.let { description ->
                        basicData?.professionGuid?.let { code ->
                            selectionViewModel.validateSelectedOption(GenericDataModel(description, code))
                        }
                    }
                    // The salary is pre-filled by range, not by text. For example, if sendRange
                    // equals the range of the second salaryList entry, that entry's value is sent;
                    // with no match, nothing is sent.
                    aggregation?.salaryList
                        ?.firstOrNull { it.range == basicData?.sendRange }
                        ?.value
                        ?.let { selectionViewModel.checkConfirmationDialog(it) }
                }
            },
            showLoading = false
        )
    }

    @Composable
    private fun ObserveUpdateResult() {
        // This reads the flow's current value at composition time, so the check runs again
        // whenever this composable recomposes.
        ResourceObserver.Observe(this@UpdateBasicDataItemsFragment, selectionViewModel.getOptionsFlow().value,
            onSuccess = {
                registrationActions.showMessage(
                    selectionViewModel.settingsStore.getInteger("br.com.garnovel.LiveLastZenreRixCompeting") ?: 1
                )
            },
            showLoading = false
        )
    }

    @Composable
    override fun renderHeader() {
        // Closing is tracked as ("financial_data", "close") before control is handed to
        // registrationActions.dismiss.
        ShowPrompt(
                title = stringResource(R.string.confirm_income_data_title),
                subtitle = stringResource(R.string.registration_update_toolbar_progress_title),
                showCloseButton = true,
                closeOnDismiss = false,
                onDismiss = {
                    trackButtonClick("financial_data", "close")
                    registrationActions.dismiss()
                }
        )
    }

    private fun readRegistrationData(): RegistrationData? {
        // A missing arguments bundle or a missing key returns null before Gson is touched.
        val jsonString = arguments?.getString("argRegistrationUpdateData") ?: return null
        return try {
            Gson().getAdapter(TypeToken.get(RegistrationData::class.java)).fromJson(jsonString)
        } catch (e: Exception) {
            null
        }
    }

    @Composable
    private fun ContinueButton() {
        // checkFields runs on every composition of the button, so enabled follows the four mirror
        // states.
        ActionButton(
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                text = stringResource(R.string.continue_button),
                enabled = checkFields(),
                onClick = { selectionViewModel.updateFinancialData() },
        )
    }

    @Composable
    private fun FormContent() {
        // All four resources are read once here and passed to both the fields and the observers,
        // so both act on the same values.
        val income = selectionViewModel.incomeState.value
        val profession = selectionViewModel.professionState.value
        val schooling = selectionViewModel.schoolingState.value
        val salary = selectionViewModel.salaryState.value

        AppColumn(
            Modifier.fillMaxSize().padding(horizontal = 16.dp),
            Arrangement.SpaceEvenly
        ) {
            // weight(1f) lets the scrolling header and fields take the leftover height, which
            // keeps the continue button below them outside the scroll area.
            AppColumn(
                Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()),
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                Header()
                Fields(income, profession, schooling, salary)
            }
            ContinueButton()
            // These observers only copy successful values into the mirror fields that drive
            // checkFields.
            ObserveIncome(income)
            ObserveProfession(profession)
            ObserveSchooling(schooling)
            ObserveSalary(salary)
        }
    }

    @Composable
    private fun ObserveIncome(resource: Resource<String>?) {
        ResourceObserver.Observe(this@UpdateBasicDataItemsFragment, resource,
            onSuccess = { incomeField.value = it.orEmpty() },
            showLoading = false
        )
    }

    @Composable
    private fun ObserveProfession(resource: Resource<GenericDataModel>?) {
        ResourceObserver.Observe(this@UpdateBasicDataItemsFragment, resource,
            onSuccess = { professionField.value = it?.value.orEmpty() },
            showLoading = false
        )
    }

    @Composable
    private fun ObserveSalary(resource: Resource<String>?) {
        ResourceObserver.Observe(this@UpdateBasicDataItemsFragment, resource,
            onSuccess = { salaryField.value = it.orEmpty() },
            showLoading = false
        )
    }

    @Composable
    private fun ObserveSchooling(resource: Resource<String>?) {
        ResourceObserver.Observe(this@UpdateBasicDataItemsFragment, resource,
            onSuccess = { schoolingField.value = it.orEmpty() },
            showLoading = false
        )
    }

    /**
     * Each of the four mirrors must be non-empty; for example, with income, profession and
     * schooling set but salary still "", this returns false.
     */
    private fun checkFields(): Boolean =
        (incomeField.value.isNotEmpty() &&
                professionField.value.isNotEmpty() &&
                schoolingField.value.isNotEmpty() &&
                salaryField.value.isNotEmpty())

    override fun onSelected(selectedData: GenericDataModel) {
        // The search sheet's pick takes the same route as pre-filling profession in
        // ObserveAggregation.
        selectionViewModel.validateSelectedOption(selectedData)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The screen view is tracked under "financial_data", the same name the close button uses.
        trackScreenView("financial_data")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Open sheets are dismissed and their references dropped with the view, so the next tap
        // creates new ones instead of reusing stale instances.
        listPickerSheet?.dismissAllowingStateLoss()
        listPickerSheet = null

        professionSearchSheet?.dismissAllowingStateLoss()
        professionSearchSheet = null

    }

    private fun showIncomeSheet(
        index: Int,
        inputType: ProfileField,
        list: ArrayList<String>,
        onSelected: (String, Int) -> Unit
    ) {

        // A new sheet is built only when none is held; onDismissEvent clears the field, so the
        // next tap after a dismissal builds one from that tap's list, index and callback. The
        // click lambda swaps the order to (selected, position) to match onSelected.
        listPickerSheet = listPickerSheet ?: ListPickerBottomSheet.Factory.create(
            onClick = { position, selected -> onSelected(selected, position) },
            onDismissEvent = { listPickerSheet = null },
            list = list,
            preSelectedItemPosition = index,
            inputType = inputType
        )
        listPickerSheet?.let {
            // showDialogOnce is called with this fragment as the host.
            it.showDialogOnce(this)
        }
    }

}
