/*
 * Shows a card's upcoming due dates and lets the user confirm a due date change. Each body pass
 * parses the expiration model from the fragment arguments. A one-time request then asks for the
 * next due dates for its first expiration day. Two view-model states are observed:
 * selectedDueDateState fills selectedDates and showOldSalary for the date card, and labelState
 * shows an error or opens the success menu target. The confirm button sets labelState to loading
 * and runs the due date use case with that same day string.
 */
package br.com.garnovel.feature_card.change_due_date

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.permission.AuthCardFragment
import base.ResourceObserver
import app.ui3.ActionButton
import expiration.ExpirationDateModel
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dateformat.capitalizeFirst
import app.format.format
import app.format.toDate
import dueDate.ui.DueDateConfirmViewModel
import extensions.orZero
import app.userbar.Header
import card.callbacks.MenuTarget
import card.callbacks.StatementView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.home.UpdateType
import app.home.isError
import app.home.isLoading
import app.shimmer.shimmerModifier
import state.setLoading
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import domain.usecase.biometry.DueDateUseCase
import domain.usecase.biometry.NewDayUseCase
import app.sytarex.ui.WarningText
import extensions.postException
import extensions.postSuccess

class DueDateConfirmChangeFragment : AuthCardFragment() {

    /**
     * Resolved through Koin with this fragment as its parameter; used here only to close the flow
     * and to open the success menu target.
     */
    private val changeViewModel by inject<StatementView> { parametersOf(this) }

    private val dueDateViewModel by viewModel<DueDateConfirmViewModel>()

    /**
     * Reassigned on every renderBody pass; stays null when the argument is missing or cannot be
     * parsed, and both requests then fall back to day 0.
     */
    private var expiration: ExpirationDateModel? = null

    /**
     * Written only by the success observer in renderNextDueDates; renderDateFields reads only its
     * first and last entries.
     */
    private val selectedDates = mutableStateOf<List<String>>(emptyList())

    /**
     * True only when the response's oldDueDate is exactly true, so a null response or null field
     * keeps the warning hidden.
     */
    private val showOldSalary = mutableStateOf(false)

    // Shown until the next due dates are loaded
    private val dateOptions = listOf("2023-05-20T00:00:00", "2023-06-20T00:00:00")

    @Composable
    override fun renderBody() {
        // Must run before the two calls below, since renderNextDueDates and the confirm button
        // both read the first expiration day from this field.
        expiration = getModel()
        renderNextDueDates()
        showSuccessDialog()
        renderContent()
    }

    @Composable
    override fun renderHeader() {
        Header(
            title = stringResource(id = R.string.change_due_date_confirm_change),
            progress = 100,
            subtitle = stringResource(id = R.string.change_due_date_change_expiration),
            showBack = true,
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
                trackButtonClick("due_date_calendar", "back")
            },
            onCloseClick = {
                trackButtonClick("due_date_calendar", "close")
                changeViewModel.close()
            }
        )
    }

    @Composable
    private fun renderNextDueDates() {
        val day = expiration?.expirationDatesList?.firstOrNull()?.value
        // The constant key makes the request run once while the screen stays in composition, using
        // the day captured on the first pass.
        LaunchedEffect(true) {
            val viewModel = dueDateViewModel
            // A value of "10" sends 10; a null day or null model sends 0.
            val dayNumber = day?.toInt().orZero()
            // Setting loading before the call makes the date rows show shimmer boxes instead of
            // text until a result is posted.
            viewModel.selectedDueDateState.setLoading()
            viewModel.service.execute(
                NewDayUseCase.Params(dayNumber),
                { viewModel.selectedDueDateState.postException(it) },
                { viewModel.selectedDueDateState.postSuccess(it) }
            )
        }

        if (dueDateViewModel.selectedDueDateState.value.isError())
            // The retry callback passed here only navigates up, leaving this screen rather than
            // repeating the request.
            dueDateViewModel.selectedDueDateState.value.error?.let { renderErrorWithRetry(it) { findNavController().navigateUp() } }
        // showLoading is false; while the request runs, the date rows draw their own shimmer boxes
        // instead.
        ResourceObserver.Observe(
            screen = this,
            resource = dueDateViewModel.selectedDueDateState.value,
            onSuccess = {
                this.selectedDates.value = it?.nextDueDates?.map { date -> date } ?: emptyList()
                this.showOldSalary.value = it?.oldDueDate == true
            },
            showLoading = false
        )
    }

    @Composable
    private fun showSuccessDialog() {
        if (dueDateViewModel.labelState.value.isError())
            // Unlike the dates request, a failed confirmation shows an error with no retry
            // callback.
            dueDateViewModel.labelState.value.error?.let { renderError(it) }
        ResourceObserver.Observe(
            screen = this@DueDateConfirmChangeFragment,
            resource = dueDateViewModel.labelState.value,
            onSuccess = {
                changeViewModel.openMenuTarget(
                    getString(R.string.success_due_date_title),
                    R.drawable.medium_success_calendar_mobile,
                    getString(R.string.success_due_date_subtext, it),
                    MenuTarget.MY_CARD,
                    UpdateType.DUE_DATE,
                    false
                )
            },
        )
    }

    @Composable
    private fun renderContent() {
        // The Spacer with weight below pushes the confirm button to the bottom when the content is
        // shorter than the screen.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            renderTitle()
            renderSubtitle()
            renderDateFields()
            renderFeedback()
            Spacer(modifier = Modifier.weight(1f))
            renderConfirmButton()
        }
    }

    @Composable
    private fun renderTitle() {
        Text(
            text = stringResource(id = R.string.change_due_date_confirm_title),
            modifier = Modifier.padding(top = 24.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title.bold.copy(
                color = LocalAppColors.current.neutral.textColor
            )
        )
    }

    @Composable
    private fun renderSubtitle() {
        Text(
            text = stringResource(id = R.string.change_due_date_confirm_subtitle),
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.regular.copy(
                color = LocalAppColors.current.primary.labelColor
            )
        )
    }

    @Composable
    private fun renderDateFields() {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(LocalAppColors.current.primary.surfaceColor),
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(1.5.dp, LocalAppColors.current.neutral.borderColor),
            elevation = 0.dp
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // While loading, both rows render even with no data, using the placeholder dates,
                // which are covered by shimmers anyway. After loading, a one-entry list shows that
                // same date in both rows, and an empty list shows no rows.
                val isLoadingDates = dueDateViewModel.selectedDueDateState.value.isLoading()
                val firstDate = selectedDates.value.firstOrNull()
                if (firstDate != null || isLoadingDates) renderDateColumn(date = firstDate ?: dateOptions.first(), isEnd = false)
                val lastDate = selectedDates.value.lastOrNull()
                if (lastDate != null || isLoadingDates) renderDateColumn(date = lastDate ?: dateOptions.last(), isEnd = true)
            }
        }
    }

    @Composable
    internal fun renderDateColumn(date: String, isEnd: Boolean = true) {
        // In inspection mode the request state is ignored, so the rows show real text rather than
        // shimmers.
        val isLoading = if (LocalInspectionMode.current) {
            false
        } else {
            dueDateViewModel.selectedDueDateState.value.isLoading()
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = R.drawable.square_icon_cards_calendar),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            if (isLoading) {
                renderDateShimmer()
            } else {
                Text(
                    text = date.toDate().format("MMMM").replace(".", "").capitalizeFirst(),
                    style = LocalAppTypography.current.body.bold.copy(
                        color = LocalAppColors.current.primary.highlightColor
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = R.string.change_due_date_expiration),
                style = LocalAppTypography.current.body.regular.copy(
                    color = LocalAppColors.current.primary.labelColor
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            if (isLoading) {
                renderDateShimmer()
            } else {
                Text(
                    text = date.toDate().format("dd/MM"),
                    style = LocalAppTypography.current.body.bold.copy(
                        color = LocalAppColors.current.primary.highlightColor
                    )
                )
            }
        }
        // The old due date warning only goes under the first date
        if (showOldSalary.value and !isEnd) {
            // Both flags are evaluated with the infix `and`, so the warning appears only when the
            // response flagged the old due date and this is the first row.
            Spacer(modifier = Modifier.height(16.dp))
            WarningText(stringResource(id = R.string.change_due_date_old_salary))
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Only the end row gets a divider, so it closes off the date list inside the card.
        if (isEnd) {
            Divider(
                color = LocalAppColors.current.neutral.borderColor,
                thickness = 1.dp
            )
        }
    }

    @Composable
    private fun renderDateShimmer() {
        // Fixed 48 by 24 dp placeholder that stands in for either the month text or the day/month
        // text while loading.
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(24.dp)
                .shimmerModifier(true)
        )
    }

    @Composable
    private fun renderConfirmButton() {
        // The button is always enabled. Each click resets labelState to loading and re-reads the
        // first expiration day from the parsed model.
        ActionButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp),
            text = stringResource(R.string.change_due_date_confirm_change),
            enabled = true,
            onClick = {
                val viewModel = dueDateViewModel
                viewModel.labelState.setLoading()
                val day = expiration?.expirationDatesList?.firstOrNull()?.value
                viewModel.interactor.execute(
                    DueDateUseCase.Params(if (day.isNullOrEmpty()) 0 else day.toInt()),
                    { viewModel.labelState.postException(it) },
                    { viewModel.labelState.postSuccess(day.orEmpty()) }
                )
            }
        )
        // Bottom margin below the button inside the scrolling column.
        Spacer(modifier = Modifier.size(24.dp))
    }

    @Composable
    private fun renderFeedback() {
        // Draws the feedback text on a rounded neutral background with 24 dp corners and 8 dp of
        // side padding.
        Box(
            modifier = Modifier
                .background(LocalAppColors.current.neutral.backgroundColor, RoundedCornerShape(24.dp))
                .padding(horizontal = 8.dp)
        ) {
            Text(
                text = stringResource(id = R.string.change_due_date_feedback),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title.small.copy(
                    color = LocalAppColors.current.neutral.textColor
                )
            )
        }
    }

    /**
     * Reads the "dueDateExpiration" argument as a JSON string and parses it with a Gson adapter
     * for ExpirationDateModel.
     */
    private fun getModel(): ExpirationDateModel? =
        arguments?.getString("dueDateExpiration")?.let {
            try {
                Gson().getAdapter(TypeToken.get(ExpirationDateModel::class.java)).fromJson(it)
            } catch (e: Exception) {
                null
            }
        }
}
