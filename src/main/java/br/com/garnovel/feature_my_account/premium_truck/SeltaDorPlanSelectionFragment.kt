/*
 * Shows a screen where the user picks a recurring or single plan and then confirms it. On first
 * composition it starts the account and user-info requests through the fragment-scoped
 * PlansViewModel and marks the plans state as loading. PlanContent then reads plansState,
 * userState and planState from that view model and passes plain values down to PlanSelector. The
 * card toggles write the chosen type back into planState through PlanOptionSelector, which
 * recomposes both the cards and the confirm button. onDestroy moves the plans state to neutral.
 */
package br.com.garnovel.feature_my_account.premium_truck

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.nav.callbacks.ListCallbacks
import domain.codes.CodeType
import com.artech.eaplic.garnovel.R
import app.format.asCurrency
import app.fragments.postLoading
import app.fragments.postNeutral
import app.home.isLoading
import app.onboarding.GetRegisterFlowUseCase
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import seltador.SeltaDorAvailablePlansModel
import seltador.SeltaDorPlanType
import app.subscription.PlanCard
import theme.LocalColors
import theme.LocalTypography
import app.ui3.ArrowActionButton
import app.userbar.Header
import app.userdata.UserFlow
import app.viewmodel3.ErrorStateHandler
import app.viewmodel3.PlansUpdateHandler
import app.viewmodel3.PlansViewModel
import app.viewmodel3.UserPlanHandler

class SeltaDorPlanSelectionFragment : AuthCardFragment() {

    /**
     * Scoped to this fragment, so the state that PlanContent reads and the toggles write is shared
     * within one screen instance.
     */
    private val viewModel: PlansViewModel by viewModels()
    /**
     * Resolved through Koin with this fragment as its parameter; the confirm button reports the
     * chosen plan to it.
     */
    private val tracker: ListCallbacks by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // Keyed on a constant, so the requests start once when this composable enters composition,
        // not on every recomposition.
        LaunchedEffect(true) {
            val modelStore = viewModel
            val scope = GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, true)
            modelStore.accountServiceLazy.execute(scope, onSuccess = UserPlanHandler(modelStore))
            // Set to loading before the user-info request starts, so the cards render as loading
            // and canSelect stays false until the state changes.
            modelStore.getPlansState().postLoading()
            modelStore.userInfoLazy.execute(onError = ErrorStateHandler(modelStore), onSuccess = PlansUpdateHandler(modelStore))
        }
        PlanContent()
    }

    @Composable
    override fun renderBody() {
        // The back action goes through the activity's back dispatcher; if the fragment has no
        // activity, the click does nothing.
        Header(
            title = stringResource(R.string.premium_truck_plan_selection_title),
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown and moves the plans state out of whatever loading or
        // loaded state this screen left it in.
        viewModel.getPlansState().postNeutral()
    }

    /**
     * Bottom confirm area. The button is enabled only when canSelect is true, and it passes the
     * chosen type's code and plan id to tracker.onScrolled.
     */
    @Composable
    fun PlanOption(
        isEnabled: Boolean,
        selectedType: SeltaDorPlanType,
        selectedId: Int,
    ) {
        Divider(
            color = LocalColors.current.primary.dark,
            thickness = 2.dp,
        )
        ArrowActionButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 24.dp),
            text = stringResource(R.string.choose_plan),
            enabled = isEnabled,
            onClick = { tracker.onScrolled(selectedType.code, selectedId) }
        )
    }

    @Composable
    fun PlanTitle() {
        Text(
            text = stringResource(R.string.premium_truck_plan_title),
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.extraBold.size22.copy(color = LocalColors.current.primary.lightest)
        )
    }

    @Composable
    fun PlanContent() {
        val plansState = viewModel.getPlansState().value
        // isLoading drives both the cards' loading look and validPlan below.
        val isLoading = plansState.isLoading()
        val userState = viewModel.userState.value.value
        // hasCard is true only when the user data equals CodeType.UD; it chooses which price and
        // payment strings PlanSelector shows.
        val hasCard = userState.data == CodeType.UD
        // Confirming is allowed only when a type other than NO_PLAN is set and no load is in
        // progress.
        val validPlan = viewModel.planState.value != SeltaDorPlanType.NO_PLAN && !isLoading

        // Unchecked cast. If the data is null, or no model has planType 1 or 2, that lookup gives
        // null, and the matching card shows empty title and price text and sends id 0.
        @Suppress("UNCHECKED_CAST")
        val plans = plansState.data as List<SeltaDorAvailablePlansModel>?
        val singlePlan = plans?.find { it.planType == 1 }
        val recurringPlan = plans?.find { it.planType == 2 }

        // A null planState is shown as NO_PLAN, so neither card appears selected.
        PlanSelector(
            type = viewModel.planState.value ?: SeltaDorPlanType.NO_PLAN,
            onSelect = PlanOptionSelector(viewModel),
            canSelect = validPlan,
            isLoading = isLoading,
            singlePlan = singlePlan,
            recurringPlan = recurringPlan,
            hasCard = hasCard,
        )
    }

    /**
     * Stateless: all data arrives as parameters, and selection changes leave only through
     * onSelect.
     */
    @Composable
    fun PlanSelector(
        type: SeltaDorPlanType,
        onSelect: (SeltaDorPlanType) -> Unit,
        canSelect: Boolean,
        isLoading: Boolean,
        singlePlan: SeltaDorAvailablePlansModel?,
        recurringPlan: SeltaDorAvailablePlansModel?,
        hasCard: Boolean,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) makes the cards' column fill the leftover height, which pushes PlanOption
            // to the bottom of the screen.
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                PlanTitle()

                // With a card, the headline formats valueInstallment into
                // recurrent_plan_first_price. Without a card, it formats the full value into the
                // not_card variant. A missing plan or value gives an empty argument.
                val recurrencyPrice =
                    stringResource(
                        id =
                            if (hasCard) R.string.recurrent_plan_first_price
                            else R.string.recurrent_plan_first_price_not_card,
                        (
                            if (hasCard) recurringPlan?.valueInstallment?.asCurrency().orEmpty()
                            else recurringPlan?.value?.asCurrency().orEmpty()
                        )
                    )
                // The second price line with the full value appears only when the user has a card;
                // otherwise the caption is an empty string.
                val recurrencySubtext =
                    if (hasCard) {
                        stringResource(
                            id = R.string.recurrent_plan_second_price,
                            formatArgs =
                                *arrayOf(
                                    recurringPlan?.value?.asCurrency().orEmpty(),
                                )
                        )
                    } else {
                        ""
                    }
                // The payment note is the local-payment string with a card and the pix string
                // without one.
                val localPayment =
                    if (hasCard) {
                        stringResource(R.string.recurrent_plan_local_payment)
                    } else {
                        stringResource(R.string.recurrent_plan_local_payment_pix)
                    }
                // Rebuilt only when a different onSelect instance arrives. Checking selects
                // RECURRENT and unchecking returns to NO_PLAN.
                val setRecChecked = remember(onSelect) { RecurrentToggleHandler(onSelect) }

                // isSelected compares against type, so at most one card shows as selected, and
                // none does for NO_PLAN.
                PlanCard(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    isSelected = type == SeltaDorPlanType.RECURRENT,
                    onCheckChange = setRecChecked,
                    planTitle = recurringPlan?.descriptionPlanType.orEmpty(),
                    planTime = stringResource(R.string.recurrent_plan_time),
                    firstPayment = recurrencyPrice,
                    priceCaption = recurrencySubtext,
                    priceNote = localPayment,
                    items = listOf(
                        stringResource(R.string.recurrent_plan_first_item),
                        stringResource(R.string.recurrent_plan_second_item),
                        stringResource(R.string.recurrent_plan_third_item),
                    ),
                    isRecommended = true,
                    isLoading = isLoading,
                )

                // Same pattern for the single plan: checking selects SINGLE and unchecking returns
                // to NO_PLAN.
                val setSingleChecked = remember(onSelect) { SingleToggleHandler(onSelect) }
                PlanCard(
                    modifier = Modifier.padding(16.dp),
                    isSelected = type == SeltaDorPlanType.SINGLE,
                    onCheckChange = setSingleChecked,
                    planTitle = singlePlan?.descriptionPlanType.orEmpty(),
                    planTime = stringResource(R.string.single_plan_time),
                    firstPayment =
                        stringResource(R.string.single_first_price,
                            singlePlan?.value?.asCurrency().orEmpty()
                        ),
                    items = listOf(
                        stringResource(R.string.single_plan_first_item)
                    ),
                    isRecommended = false,
                    isLoading = isLoading,
                )
            }
            // selectedId uses the single plan's id only for SINGLE; any other type uses the
            // recurring id, and a missing plan gives 0. For example, type RECURRENT with a
            // recurring id of 7 sends RECURRENT's code and 7.
            PlanOption(
                isEnabled = canSelect,
                selectedType = type,
                selectedId =
                    if (type == SeltaDorPlanType.SINGLE)
                        singlePlan?.id ?: 0
                    else
                        recurringPlan?.id ?: 0
            )
        }
    }
}
