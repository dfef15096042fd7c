/*
 * Shows a dialog where the user searches for a bank and picks one from a paged list. The body
 * reads the `billetsArgs` argument, submits an empty query once, then renders results taken from
 * the paging view model's state holder. The header holds the dialog title and a search field bound
 * to `searchQuery`. `SearchEffect` turns query changes into delayed `submitQuery` calls.
 * `BankResults` derives loading and error flags from the paging load states and shows either a
 * generic sheet or the list. Tapping a bank sends its model as JSON, together with `billetsArgs`,
 * to the presenter.
 */
package br.com.garnovel.feature_card.payment.pay_with_bank.select_bank

import card.callbacks.FormActions
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.permission.DialogScaffold
import app.util.svgToBitmap
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.asImageBitmap
import com.artech.eaplic.garnovel.R
import app.fragments.clearBottomNavigationListener
import app.fragments.postNeutral
import app.format.toJsonOrEmpty
import kotlinx.coroutines.delay
import app.talvalia.TalvaLiaBrandModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.search.ui.SearchTextField
import app.shimmer.shimmerModifier
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import paging2.PagingViewModel

class SelectBankFragment : DialogScaffold() {

    /**
     * Its `stateFlowHolder` value carries the paging data that `BankResults` collects, and
     * `submitQuery` changes what that data loads.
     */
    private val bankViewModel by viewModel<PagingViewModel>()

    /**
     * Koin builds the presenter with this fragment as its parameter.
     */
    private val presenter: FormActions by inject(
        parameters = { parametersOf(this) }
    )

    /**
     * Compose state, so writing it recomposes the search field and restarts the `SearchEffect`
     * keyed on it.
     */
    private val searchQuery = mutableStateOf("")
    /**
     * Key of the initial-load effect in `renderBody`. It is a plain field, so setting it does not
     * by itself trigger recomposition.
     */
    private var isFirstLoad: Boolean = true
    /**
     * Forwarded unchanged with the chosen bank in `showPair`.
     */
    private var billetsArgs: String = ""

    @Composable
    override fun renderBody() {
        // Is set to empty when there are no arguments or the key is absent.
        billetsArgs = arguments?.getString("billetsArgs")?.let {
            it
        } ?: ""
        // The first empty query loads the unfiltered bank list before the user types.
        LaunchedEffect(isFirstLoad) {
            bankViewModel.submitQuery("")
            isFirstLoad = false
        }
        BankResults()
    }

    @Composable
    override fun renderHeader() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.primary.background)
        ) {
            // Dismissing the dialog also clears any error the presenter is showing.
            ShowDialog(
                title = stringResource(id = R.string.select_bank_toolbar_title),
                showBackButton = true,
                onDismiss = {
                    presenter.hideError()
                })
            SearchTextField(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 8.dp,
                        end = 24.dp,
                        bottom = 16.dp,
                    ),
                value = getSearchQuery(),
                onValueChange = { searchQuery.value = it },
                placeholder = stringResource(id = R.string.select_bank_search_hint),
                onClear = {
                    searchQuery.value = ""
                    bankViewModel.stateFlowHolder.postNeutral()
                    clearBottomNavigationListener()
                },
                color = LocalAppColors.current.primary.brandPrimary
            )
        }
    }

    @Composable
    fun BankItem(logo: String, name: String, onClick: () -> Unit, isLoading: Boolean = false) {
        Column(
            modifier = Modifier
                .heightIn(min = 72.dp)
                .fillMaxWidth()
                .border(
                    width = 1.5.dp,
                    color = LocalAppColors.current.primary.border,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    color = LocalAppColors.current.neutral.gray5,
                    shape = RoundedCornerShape(8.dp)
                )
                .shimmerModifier(isLoading)
                // Click handling without a ripple indication
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onClick() }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isLoading.not()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Without a logo, a 16dp gap replaces the 8 + 48 + 8dp logo slot, so the name
                    // sits closer to the edge.
                    if (logo.isNotEmpty()) {
                        Spacer(modifier = Modifier.size(8.dp))
                        // The logo arrives as a Base64 SVG; one that cannot be drawn leaves the
                        // space empty.
                        svgToBitmap(logo)?.let { bitmap ->
                            Image(bitmap.asImageBitmap(), null, Modifier.size(48.dp))
                        } ?: Spacer(modifier = Modifier.size(48.dp))
                        Spacer(modifier = Modifier.size(8.dp))
                    } else {
                        Spacer(modifier = Modifier.size(16.dp))
                    }
                    // Names longer than 15 characters are cut. A 20-character name shows its first
                    // 15 characters plus "...", 18 characters in all.
                    Text(
                        text = if (name.length > 15) name.substring(0, 15) + "..." else name,
                        style = LocalAppTypography.current.bold.size14.copy(
                            color = LocalAppColors.current.neutral.gray1
                        )
                    )

                    // The weighted spacer takes the remaining width and pushes the arrow icon to
                    // the end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    Icon(
                        painter = painterResource(id = R.drawable.icon_outline_arrow_right_medium),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        tint = LocalAppColors.current.primary.brandPrimary
                    )
                }
            }
        }
    }

    @Composable
    fun BankResults() {

        SearchEffect()

        val pagingItems: LazyPagingItems<TalvaLiaBrandModel>? = bankViewModel.stateFlowHolder
            .value.data
            ?.collectAsLazyPagingItems()

        // A load in either the refresh or the append phase counts as loading.
        val isLoading =
            (pagingItems?.loadState?.refresh is LoadState.Loading || pagingItems?.loadState?.append is LoadState.Loading)

        val isError =
            (pagingItems?.loadState?.refresh is LoadState.Error || pagingItems?.loadState?.append is LoadState.Error)

        // An error in either phase replaces the whole list with the generic sheet, even if some
        // items were already loaded.
        if (isError) {
            showGenericSheet()
        } else {
            BankList(pagingItems, isLoading)
        }
    }

    @Composable
    fun SearchEffect() {
        // Debounced search: shorter wait at exactly three characters, longer beyond that
        LaunchedEffect(getSearchQuery()) {
            // Each change of the query cancels the pending delay and starts again. Typing "ban"
            // submits after 500ms, and "bank" after 1350ms. Lengths 1 and 2 reach `else`, fail the
            // length check, and submit nothing, so the last submitted results stay in place.
            when(getSearchQuery().length) {
                0 -> {
                    bankViewModel.submitQuery("")
                }

                3 -> {
                    delay(500L)
                    bankViewModel.submitQuery(getSearchQuery())
                }

                else -> {
                    if (getSearchQuery().length > 3) {
                        delay(1350L)
                        bankViewModel.submitQuery(getSearchQuery())
                    }
                }
            }
        }
    }

    @Composable
    fun BankList(pagingItems: LazyPagingItems<TalvaLiaBrandModel>?, isLoading: Boolean) {
        // Each item is read by indexing the paging items, which lets the pager request further
        // pages as the last loaded items are reached.
        val banks = pagingItems?.let { items -> (0 until items.itemCount).mapNotNull { items[it] } }
        // The outer column gives the scrolling content all the height left over, so the divider
        // stays at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(modifier = Modifier.size(16.dp))

                TitleHeader()

                Spacer(modifier = Modifier.size(16.dp))

                // Three shimmer placeholders appear only while loading and before any item is
                // available. Items that are already loaded stay visible while the next page loads.
                if (banks.isNullOrEmpty() and isLoading) {
                    repeat(3) {
                        Spacer(modifier = Modifier.size(8.dp))
                        BankItem(
                            logo = "",
                            name = "",
                            onClick = {},
                            isLoading = isLoading
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                    }
                } else {
                    // Items that are not loaded yet were dropped by `mapNotNull`, so only real
                    // banks are drawn here.
                    banks?.forEach { contact ->
                        BankItem(
                            logo = contact.logo,
                            name = contact.name,
                            onClick = {
                                presenter.showPair(
                                   TalvaLiaBrandModel(
                                       contact.idBrand,
                                       contact.name,
                                       contact.logo,
                                       contact.companies,
                                       contact.favorite,
                                       contact.urlDetails
                                   ).toJsonOrEmpty(), billetsArgs
                                )
                            },
                            isLoading = false
                        )
                        Spacer(modifier = Modifier.size(16.dp))
                    }
                }
            }
            Divider(color = LocalAppColors.current.primary.border)
        }
    }

    @Composable
    fun TitleHeader() {
        // Centered title and description shown above the bank cards.
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(R.string.select_bank_title),
            style = LocalAppTypography.current.extraBold.size22.copy(
                color = LocalAppColors.current.primary.light,
                textAlign = TextAlign.Center
            ),
        )

        Text(
            modifier = Modifier,
            text = stringResource(R.string.select_bank_description),
            style = LocalAppTypography.current.regular.size14.copy(
                color = LocalAppColors.current.neutral.gray2,
                textAlign = TextAlign.Center
            )
        )
    }

    /**
     * Reading the state value inside a composable subscribes that composable to query changes.
     */
    fun getSearchQuery() = searchQuery.value
}
