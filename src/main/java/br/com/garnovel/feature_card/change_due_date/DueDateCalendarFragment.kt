/*
 * Shows a screen where the user picks a new card due date from a grid and then continues. On the
 * first composition, Effects starts the due-date service, and its result goes into dueDatesState.
 * The observer turns that result into the option strings in dueDateOptions and then asks the
 * interactor for the card detail, which marks the current due day in the grid. Tapping an option
 * stores its index, narrows the view model's config to the matching due dates and posts to
 * loadingState. Continue is enabled only after a pick and passes config to the card view model's
 * showBanner.
 */
package br.com.garnovel.feature_card.change_due_date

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card.commom.fragment.BaseComposeWithBiometricFlux
import app.ui3.ArrowActionButton
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import app.datepicker.DateGrid
import dueDate.ui.DueDateChangeViewModel
import expiration.ExpirationDateModel
import app.fragments.postError
import app.fragments.postLoading
import app.fragments.postNeutral
import app.fragments.postSuccess
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import base.ResourceObserver
import app.home.isLoading
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.sytarex.ui.WarningText

class DueDateCalendarFragment : BaseComposeWithBiometricFlux() {

    /**
     * Injected with this fragment as its parameter; its only use here is receiving the chosen
     * config when Continue is tapped.
     */
    private val cardViewModel: StatementView by inject { parametersOf(this) }

    /**
     * Holds the service, the interactor, the raw dueDates list, config and the three states that
     * this screen both fills and resets.
     */
    private val dueDateViewModel: DueDateChangeViewModel by viewModel()

    /**
     * Position in dueDateOptions of the picked option. It stays null until a tap, which keeps
     * Continue disabled, and is set back to null when loading the due dates fails.
     */
    private val selectedIndex = mutableStateOf<Int?>(null)

    /**
     * One string per due date, in the same order as the view model's dueDates list, with a null
     * value shown as an empty string.
     */
    private val dueDateOptions = mutableStateOf<List<String>>(emptyList())

    @Composable
    override fun renderHeader() {

        val title = stringResource(R.string.change_due_date_title)
        val change = stringResource(R.string.change_due_date_update)

        // Dismissing the dialog only records a tracking event here.
        ShowDialog(
            title = title,
            onDismiss = {
                trackButtonClick("due_date_calendar", "back")
            },
            subtitle = change
        )
    }

    @Composable
    override fun renderBody() {

        // Effects comes before Body so that loading starts on the same first composition that
        // draws the empty grid.
        Effects()
        Body()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The view model can outlive the view, so these states are set back to neutral; otherwise
        // a re-created view would start from the old success or error.
        with(dueDateViewModel) {
            postNeutral(dueDatesState)
            postNeutral(loadingState)
            postNeutral(detailState)
        }
    }

    @Composable
    private fun ContinueButton() {

        // enabled reads selectedIndex state, so the button recomposes as soon as an option is
        // picked.
        ArrowActionButton(
            modifier = Modifier.padding(top = 32.dp, bottom = 24.dp),
            text = stringResource(R.string.button_continue),
            enabled = selectedIndex.value != null,
            onClick = {
                trackButtonClick("due_date_calendar", "continue")

                cardViewModel.showBanner(dueDateViewModel.config)
            }
        )
    }

    @Composable
    private fun DateSelector(
        options: List<String>,
        selectedIndex: Int?,
        onSelect: (Int) -> Unit,
        currentIndex: Int
    ) {
        // selectedIndex is the user's pick, while index is the card's current due day; both are
        // positions in the same options list.
        DateGrid(
            dateList = options,
            selectedIndex = selectedIndex,
            index = currentIndex,
            onClick = onSelect
        )
    }

    @Composable
    internal fun Body() {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
            ) {

                ExpiredDateInfo()

                val options = dueDateOptions.value
                val index = selectedIndex.value

                // currentIndex is -1 while the detail state has no data, or when the card's
                // due day matches no option.
                DateSelector(
                    options = options,
                    selectedIndex = index,
                    onSelect = { newIndex ->
                        trackButtonClick("due_date_calendar", "date_picker")
                        selectedIndex.value = newIndex
                        with(dueDateViewModel) {
                            // Reads the current options state by index. For example, with options
                            // "5", "10" and "15", tapping index 1 gives "10", and config then
                            // keeps only due dates whose value is "10". The entries are never
                            // null, because missing values were mapped to "".
                            val date: String? = dueDateOptions.value[newIndex]
                            // Local copy of the nullable view-model property, so the null check
                            // below can smart-cast it for the filter.
                            val dueDates = dueDates
                            // Keeps only the due dates matching the picked option
                            config = if (date != null && dueDates != null) {
                                ExpirationDateModel(ArrayList(dueDates.filter { it.value == date }))
                            } else {
                                null
                            }
                            // A picked date is a success on loadingState. A blank date is posted as
                            // an error carrying that value.
                            if (date == null || date.isBlank()) {
                                // Reached only when the picked due date had no value and was shown
                                // as an empty string.
                                postError(loadingState, date)
                            } else {
                                postSuccess(loadingState, Unit)
                            }
                        }
                    },
                    currentIndex = options.indexOf(
                        dueDateViewModel.detailState.value.data?.expirationDate?.toString() ?: ""
                    )
                )

                Spacer(Modifier.height(16.dp))

                WarningText(stringResource(R.string.change_due_date_info))

                Spacer(modifier = Modifier.weight(1f))
            }

            // Sits outside the inner column but inside the scrolling one, so it scrolls with the
            // content below the warning.
            ContinueButton()
        }
    }

    @Composable
    private fun Effects() {

        // Keyed on a constant, so the request runs once when this enters composition and not on
        // every recomposition.
        LaunchedEffect(key1 = true) {
            with(dueDateViewModel) {
                postLoading(dueDatesState)
                // The raw list is stored on the view model before posting, because later picks
                // filter it to build config; a null result is posted as an empty list.
                service.execute(
                    onSuccess = { dueDates -> this.dueDates = dueDates; postSuccess(dueDatesState, dueDates.orEmpty()) },
                    onError = { error -> postError(dueDatesState, error.message) }
                )
            }
        }

        // The options are rebuilt before the detail request starts, so the detail's expiration
        // date can be matched against filled options.
        ResourceObserver.Observe(
            screen = this@DueDateCalendarFragment,
            resource = dueDateViewModel.dueDatesState.value,
            onSuccess = {

                val dueDates = it.orEmpty()
                dueDateOptions.value = dueDates.map { n -> n.value ?: "" }

                with(dueDateViewModel) {
                    // A null detail posts nothing, so detailState keeps whatever it held and no
                    // current day is marked.
                    interactor.execute(
                        onSuccess = { detail -> detail?.let { postSuccess(detailState, it) } },
                        onError = { error -> postError(detailState, error.message) }
                    )
                }
            },
            onError = {
                dueDateOptions.value = emptyList()
                selectedIndex.value = null
            }
        )
    }

    @Composable
    private fun ExpiredDateInfo() {

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.expired_date_title),
                modifier = Modifier.padding(top = 16.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title.bold
                    .copy(color = LocalAppColors.current.primary.dark)
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.expired_date_description),
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.regular
                    .copy(color = LocalAppColors.current.neutral.medium)
            )
            Spacer(Modifier.height(32.dp))
        }
    }
}
