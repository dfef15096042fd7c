/*
 * Shows a card's limit screen in Compose inside an auth fragment: a total-limit card, a
 * half-circle gauge of used versus available limit, an optional negative-limit link, and either an
 * info card or a request button at the bottom. Every section reads the same StoreViewModel result
 * through getStoreInfo(). dialogErrorState and alertState fill two fields that decide what the
 * request button does, and taps go to the injected StatementView. When composed, the fragment
 * registers itself as a flag listener for flagKeys. report() reacts to flag updates after a delay
 * on its own coroutine scope, which onDestroyView clears along with the listener.
 */
package br.com.garnovel.feature_card.limit_details

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.AuthCardFragment
import base.ResourceObserver
import buttons.SelectableItem
import app.addresses.infoCard
import app.addresses.selectableItem
import app.balance.StoreViewModel
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import effects.shimmer
import app.format.ErrorReporter
import app.fragments.formatAsCurrency
import app.userbar.Header
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import limitwidgets.LimitArc
import limitwidgets.LimitValueItem
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.home.isLoading
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import theme.NeutralColors
import theme.SuccessColors
import auth2.dpToPx

/**
 * Tela de detalhes de limite de cartão: limite total, usado e disponível.
 */
class LimitDetailsFragment : AuthCardFragment(), ErrorReporter {

    /**
     * Scoped to this fragment by viewModels(), so every composable here shares one instance and
     * its state.
     */
    val viewModel: StoreViewModel by viewModels()

    /**
     * Koin builds it with this fragment as a parameter; it is used only for the actions triggered
     * by taps.
     */
    private val cardLimitViewModel: StatementView by inject { parametersOf(this) }

    /**
     * The same list is passed to register and unregister, so the listener is removed for exactly
     * the keys it was added for.
     */
    private val flagKeys = listOf("flag_card_unlock")

    /**
     * Compose state, set from the dialog result in HandleEvents; together with hasLimitWarning it
     * picks showTips over onRetry on the request button.
     */
    private var unlockFlagEnabled by mutableStateOf(false)

    /**
     * Uses the main dispatcher so report() can touch the keyboard and view model from its
     * coroutine; only its children are cancelled when the view goes away.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * A plain field, not Compose state: it is read only inside the click handler, so changing it
     * needs no recomposition.
     */
    private var hasLimitWarning = false

    /**
     * Registers the flag listener and requests the dialog state on every composition, then lays
     * out the content and attaches the two observers, whose lambdas only set fields and the
     * keyboard.
     */
    @Composable
    override fun renderHeader() {
        viewModel.registerFlagListener(flagKeys, this)
        viewModel.observeDialog()
        LimitContent()
        ObserveLimitState()
        HandleEvents()
    }

    /**
     * The back tap is tracked before it goes to the activity's back dispatcher, so it is logged
     * even when no activity is attached and the back call is skipped.
     */
    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(R.string.consult_limit),
            onBackClick = {
                trackButtonClick(screenName = "consult_limit", buttonName = "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
        )
    }

    /**
     * The listener is removed with the same keys it was registered with, and report() coroutines
     * still waiting on their delay are cancelled so they do not run against a destroyed view; the
     * scope's own job stays active for a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.unregisterFlagListener(flagKeys)
        scope.coroutineContext.cancelChildren()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from other screens, not only the first
        // display.
        trackScreenView("consult_limit")
    }

    /**
     * A success with a non-null value updates unlockFlagEnabled, and a null keeps the old value.
     * Success and error both hide the keyboard that report() may have shown.
     */
    @Composable
    fun HandleEvents() {
        ResourceObserver.Observe(
            this,
            viewModel.dialogErrorState.value,
            onSuccess = {
                it?.let { unlockFlagEnabled = it }
                hideKeyboard()
            },
            onError = { hideKeyboard() },
        )
    }

    /**
     * Null alert data counts as no warning; the empty loading lambda leaves the last value in
     * place.
     */
    @Composable
    fun ObserveLimitState() {
        ResourceObserver.Observe(
            this,
            viewModel.alertState.value,
            onSuccess = { hasLimitWarning = it ?: false },
            onLoading = {},
        )
    }

    /**
     * Stacks the three sections at the top and pushes the info card to the bottom with a weighted
     * spacer. The card waits until the store result stops loading, and null flag data counts as
     * false.
     */
    @Composable
    fun LimitContent() {
        Column(modifier = Modifier.fillMaxSize()) {
            TotalAndAvailableLimit()
            LimitGauge()
            NegativeLimitWarning()
            Spacer(Modifier.weight(1f))
            if (!viewModel.getStoreInfo().isLoading()) {
                LimitInfoCard(
                    viewModel.storeErrorState.value.data ?: false,
                    viewModel.hasAvailableLimitState.value.data ?: false,
                )
            }
        }
    }

    /**
     * Shown only when the result has data and its available limit is below zero. A null available
     * limit counts as 0.0 and hides the link: for example, -50.0 shows it while 0.0 does not.
     */
    @Composable
    fun NegativeLimitWarning() {
        val limit = viewModel.getStoreInfo().data
        if (limit != null && (limit.availableLimit ?: 0.0) < 0.0) {
            selectableItem(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = stringResource(R.string.why_my_available_limit_is_negative),
                onClick = { cardLimitViewModel.setTab(39) },
                icon = R.drawable.square_icon_cards_doubt,
            )
        }
    }

    /**
     * A low limit with the available-limit flag false shows the request button. Otherwise an info
     * card appears: the reduced-limit title, text and icon, highlighted, when
     * hasAvailableLimitAvailable is true, or the plain set when both flags are false. Its tap
     * passes that same flag to setChecked.
     */
    @Composable
    fun LimitInfoCard(isLowLimit: Boolean, hasAvailableLimitAvailable: Boolean) {
        if (!hasAvailableLimitAvailable && isLowLimit) {
            SelectableItem(
                Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                stringResource(R.string.request_new_limit),
                true,
                onTextClick = {
                    trackButtonClick(screenName = "consult_limit", buttonName = "request_new_limit")
                    if (hasLimitWarning && unlockFlagEnabled) {
                        // Both the alert and the unlock flag must be true for tips. If either is
                        // false, including before its result arrives, the button falls back to
                        // onRetry.
                        cardLimitViewModel.showTips()
                    } else {
                        cardLimitViewModel.onRetry()
                    }
                },
            )
        } else {
            infoCard(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
                title = stringResource(
                    if (hasAvailableLimitAvailable) R.string.limit_reduced_info_card_title
                    else R.string.limit_info_card_title
                ),
                subtitle = stringResource(
                    if (hasAvailableLimitAvailable) R.string.limit_reduced_info_card_description
                    else R.string.limit_info_card_description
                ),
                icon = if (hasAvailableLimitAvailable) R.drawable.icon_solid_circle_information
                else R.drawable.square_icon_actions_big_card_up,
                highlighted = hasAvailableLimitAvailable,
                onClick = {
                    trackButtonClick(screenName = "consult_limit", buttonName = "know_more")
                    cardLimitViewModel.setChecked(hasAvailableLimitAvailable)
                },
            )
        }
    }

    /**
     * Shows the keyboard at once if it is hidden, then after one second either requests the dialog
     * state again when the unlock key is among the updated flags, or hides the keyboard.
     */
    override fun report(updatedFlags: List<String>) {
        if (!isKeyboardVisible()) showKeyboard()
        scope.launch {
            delay(1000L)
            if (updatedFlags.contains("flag_card_unlock")) {
                viewModel.observeDialog()
            } else hideKeyboard()
        }
    }

    /**
     * The three values start at zero and are replaced by onSuccess, so while loading the gauge is
     * built from zeros; an error leaves the screen through the back dispatcher. Example: 300.0
     * used of 1000.0 gives 300 * 180 / 1000 = 54 degrees. Used above total clamps to 180, and a
     * total of 0.0 with nothing used gives 0. Any use over a zero total hits the first branch and
     * gives 180.
     */
    @Composable
    fun LimitGauge() {
        val isLoading = viewModel.getStoreInfo().isLoading()
        var availableLimit = 0.0
        var usedLimit = 0.0
        var totalLimit = 0.0
        ResourceObserver.Observe(
            this,
            viewModel.getStoreInfo(),
            onSuccess = { limit ->
                availableLimit = limit?.availableLimit ?: 0.0
                usedLimit = limit?.usedLimit ?: 0.0
                totalLimit = limit?.totalLimit ?: 0.0
            },
            onError = { activity?.onBackPressedDispatcher?.onBackPressed() },
            onLoading = {},
        )
        // Share of the limit in use, drawn as a sweep of at most 180 degrees.
        val sweepAngle = if (usedLimit > totalLimit) 180f
        else if (totalLimit == 0.0) 0f
        else (usedLimit * 180 / totalLimit).toFloat()
        Card(
            modifier = Modifier.padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.5.dp, LocalAppColors.current.neutral.outline),
            elevation = 0.dp,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.height(32.dp))
                // Both arcs get the same sizes, so the used sweep in the neutral color is drawn
                // over the full 180-degree arc in the light success color, and the uncovered rest
                // reads as available.
                Box {
                    LimitArc(SuccessColors.light, 180f, context?.dpToPx(260f), context?.dpToPx(240f))
                    LimitArc(NeutralColors.main, sweepAngle, context?.dpToPx(260f), context?.dpToPx(240f))
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LimitValueItem(
                        iconRes = R.drawable.square_icon_cards_blocked_limit,
                        label = stringResource(R.string.limit_used),
                        color = LocalAppColors.current.neutral.dark,
                        value = usedLimit.formatAsCurrency(),
                        isLoading = isLoading,
                    )
                    Spacer(Modifier.weight(1f))
                    // Thin vertical divider between the two values, centered by equal weighted
                    // spacers on each side.
                    Box(Modifier.size(1.5.dp, 48.dp).background(LocalAppColors.current.neutral.outline))
                    Spacer(Modifier.weight(1f))
                    // A negative available limit switches both icon and color to the error
                    // variants, the same below-zero test NegativeLimitWarning uses.
                    val availableIcon = if (availableLimit < 0.0) R.drawable.square_icon_cards_money_red
                    else R.drawable.square_icon_cards_money_green
                    val availableColor = if (availableLimit < 0.0) LocalAppColors.current.error.main
                    else SuccessColors.main
                    LimitValueItem(
                        iconRes = availableIcon,
                        label = stringResource(R.string.available_limit),
                        color = availableColor,
                        value = availableLimit.formatAsCurrency(),
                        alignEnd = false,
                        isLoading = isLoading,
                    )
                }
            }
        }
    }

    /**
     * The amount starts as an empty string and stays blank until a success carries a total limit.
     * The colored box is drawn first, so the card, offset by its top padding, overlaps its lower
     * part.
     */
    @Composable
    fun TotalAndAvailableLimit() {
        var totalLimitValue = ""
        ResourceObserver.Observe(
            this,
            viewModel.getStoreInfo(),
            onSuccess = { limit -> totalLimitValue = limit?.totalLimit?.formatAsCurrency() ?: "" },
            // The gauge observes the same result and leaves the screen on error.
            onError = {},
            onLoading = {},
        )
        Box {
            Box(
                Modifier.fillMaxWidth().height(123.dp)
                    .background(LocalAppColors.current.neutral.main)
            )
            Card(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.5.dp, LocalAppColors.current.neutral.outline),
                elevation = 0.dp,
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.padding(bottom = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.icon_outline_money),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp),
                            tint = LocalAppColors.current.neutral.icon,
                        )
                        Text(
                            text = stringResource(R.string.total_limit),
                            style = LocalAppTypography.current.body.medium
                                .copy(color = LocalAppColors.current.text.primary),
                        )
                    }
                    // The minimum width keeps the shimmer area visible while the text is still
                    // empty during loading.
                    Text(
                        text = totalLimitValue,
                        modifier = Modifier.widthIn(min = 200.dp).shimmer(viewModel.getStoreInfo().isLoading()),
                        style = LocalAppTypography.current.heading.small
                            .copy(color = LocalAppColors.current.text.primary),
                    )
                }
            }
        }
    }
}
