/*
 * Shows a list of income categories from the RalviRix view model and lets the user pick one. When
 * the screen draws, it posts a loading state to viewModel.contracts and runs the observe-items use
 * case. observeIncomes then reads the contracts state and copies a successful result into items.
 * Tapping a row stores its position in selectedIndex, which enables the continue button. That
 * button passes the chosen category's id to the injected ViewCallbacks. postNeutral resets the
 * shared contracts state when the view is destroyed.
 */
package br.com.garnovel.base_feature.fragments.premium_protection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.addresses.ActionButton
import com.artech.eaplic.garnovel.R
import app.fragments.postLoading
import app.fragments.postNeutral
import app.userbar.Toolbar
import app.home.ViewCallbacks
import app.permission.AuthCardFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.model.professional.ProfessionalCategoryModel
import theme.LocalColors
import theme.LocalTypography
import app.ui3.ArrowActionButton
import ralvirix.ContractsResultHandler
import ralvirix.ErrorLogger
import ralvirix.RalviRixViewModel

class RalviRixIncomeFragment : AuthCardFragment() {

    private val viewModel: RalviRixViewModel by viewModel()
    private val service: ViewCallbacks by inject { parametersOf(this@RalviRixIncomeFragment) }

    /**
     * A value of -1 means no category is chosen, and ContinueButton stays disabled until a row
     * sets a non-negative index.
     */
    private val selectedIndex = mutableStateOf(-1)
    /**
     * Only observeIncomes changes this, on success, so the list stays empty until a result
     * arrives.
     */
    private val items = mutableStateOf(listOf<ProfessionalCategoryModel>())

    @Composable
    override fun renderHeader() {
        // This sets contracts before the use case runs, and observeIncomes reads it later in the
        // same composition.
        postLoading(viewModel.contracts)
        // Both handlers wrap the same view model whose contracts state observeIncomes reads.
        viewModel.observeItemsUseCase.execute(onError = ErrorLogger(viewModel),
            onSuccess = ContractsResultHandler(viewModel))

        observeIncomes()
        Layout()
    }

    @Composable
    override fun renderBody() {
        Toolbar(
            title = stringResource(R.string.extract_premium_protect),
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            isLight = false
        )
    }

    /**
     * Posting neutral to contracts stops the shared view model from keeping the loading or result
     * state this screen set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        postNeutral(viewModel.contracts)
    }

    @Composable
    fun Layout() {
        // Header, the category rows and the continue button are stacked and centred in one
        // vertically scrolling column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Header()
            IncomeList()
            Spacer(modifier = Modifier.weight(1f))
            ContinueButton()
        }
    }

    @Composable
    fun Header() {
        Text(
            text = stringResource(R.string.premium_protection_income_title),
            modifier = Modifier.padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 8.dp),
            style = LocalTypography.current.headline.extraBold
                .copy(color = LocalColors.current.primary.lightest)
        )
        Text(
            text = stringResource(R.string.premium_protection_income_text),
            modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 56.dp),
            style = LocalTypography.current.body.regular
                .copy(color = LocalColors.current.neutral.gray3, textAlign = TextAlign.Center)
        )
    }

    @Composable
    fun IncomeList() {
        // Example: with three categories and selectedIndex 1, only the second button gets enabled
        // and highlighted set to true. Tapping the first row sets selectedIndex to 0, and
        // recomposition moves both flags to that row.
        items.value.forEachIndexed { index, profession ->
            ActionButton(
                modifier = Modifier.padding(horizontal = 24.dp),
                title = profession.description,
                onClick = {
                    selectedIndex.value = index
                },
                enabled = selectedIndex.value == index,
                highlighted = selectedIndex.value == index
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    @Composable
    fun ContinueButton() {
        // Example: with selectedIndex 2, the click sends the id of the third item to
        // service.onPageChanged.
        ArrowActionButton(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            text = stringResource(R.string.continue_button),
            enabled = selectedIndex.value >= 0,
            onClick = {
                service.onPageChanged(items.value[selectedIndex.value].id)
            }
        )
    }

    @Composable
    fun observeIncomes() {
        // A null list counts as empty and shows no rows, and the keyboard is hidden whether the
        // call succeeds or fails.
        val onSuccess: (List<ProfessionalCategoryModel>?) -> Unit = { incomesList ->
            val list = incomesList ?: emptyList()
            items.value = list
            hideKeyboard()
        }

        val onError: (Throwable) -> Unit = {
            hideKeyboard()
        }

        // The handle call is chosen by the current value of contracts, and on error items keeps
        // its earlier contents.
        viewModel.contracts.value.handle(
            onSuccess = onSuccess,
            onError = onError
        )
    }

}
