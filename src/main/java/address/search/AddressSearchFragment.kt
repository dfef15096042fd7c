/*
 * Shows a bottom sheet where the user types an address, searches it page by page through the view
 * model, and lists the matching zip-code records to choose from. renderContent draws the screen
 * and then StartSearch, whose effect restarts whenever the typed text changes. After a pause, the
 * effect builds a Pager and posts its flow to viewModel.scopeHolder, and RenderResults reads that
 * flow back and collects it into paging items. Only address is Compose state; notFound, hasError
 * and searching are plain fields that RenderResults sets during composition and RenderMessage
 * reads later in the same pass. Picking an item or tapping close hands this sheet to an action
 * object.
 */
package address.search

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import app.address.model.ZipCodeModel
import app.fragments.adjustSoftInputResize
import app.fragments.hideKeyboard
import app.fragments.postNeutral
import app.fragments.postSuccess
import app.search.ui.SearchTextField
import app.theme2.BoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressSearchFragment() : ComposeBottomSheet() {

    var listener: ZipCodeSelectionListener? = null
    private val viewModel: ZipCodeSearchViewModel by viewModel()

    /**
     * This is the only observable state here: each keystroke changes it, which recomposes the
     * sheet and restarts the effect in StartSearch, keyed on this value.
     */
    private val address = mutableStateOf("")
    /**
     * These three are plain fields, so changing them does not recompose anything by itself; they
     * only stay consistent because RenderResults sets them before RenderMessage reads them.
     */
    var notFound = false
    var hasError: Boolean = false
    var searching: Boolean = false
    /**
     * Defaults to doing nothing; onDismiss calls it last, after the base dismissal has run.
     */
    var onClose: () -> Unit = {}

    /**
     * The no-argument constructor is the primary one, so a sheet built that way keeps a null
     * listener until one is assigned.
     */
    constructor(listener: ZipCodeSelectionListener) : this() {
        this.listener = listener
    }

    @Composable
    override fun renderContent() {
        RenderScreen()
        StartSearch()
    }

    @Composable
    fun RenderResults() {
        // This is null until something posts data to the holder, so lazyPagingItems is null and
        // stateItems falls back to an empty list.
        val results = viewModel.scopeHolder.value.value?.data
        val lazyPagingItems = results?.collectAsLazyPagingItems()

        hasError = lazyPagingItems?.loadState?.refresh is LoadState.Error
        // Mirrors the error flag into the inherited visibleState, if one is set.
        visibleState?.value = hasError

        val stateItems = lazyPagingItems?.itemSnapshotList?.items ?: listOf()

        // Example: after a search has run (searching is true), zero loaded items and no refresh
        // error give notFound = true. Before any search, searching is false, so the plain prompt
        // shows instead.
        notFound = searching && stateItems.isEmpty() && !hasError

        val text = getAddress()
        val placeHolder = stringResource(id = R.string.what_is_address)
        val color = PrimaryPalette.medium

        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 32.dp, bottom = 48.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SearchTextField(
                value = text,
                onValueChange = { address.value = it },
                placeholder = placeHolder,
                onClear = {
                    logButtonClick("close")
                    address.value = ""
                    searching = false
                    viewModel.scopeHolder.value.postNeutral()
                    hideKeyboard()
                },
                color = color
            )

            // itemSnapshotList holds only loaded items, so the list appears once at least one has
            // arrived; placeholder slots that return null draw nothing.
            if (stateItems.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 24.dp)
                ) {
                    lazyPagingItems?.let {
                        items(count = lazyPagingItems.itemCount) { index ->
                            lazyPagingItems[index]?.let { data ->
                                RenderItem(fragment = this@AddressSearchFragment, data)
                            }
                        }
                    }
                }
            } else {
                // With no items, a neutral prompt and a not-found prompt are the two cases; on a
                // refresh error RenderMessage draws only the icon.
                if (!notFound) {
                    RenderMessage(stringResource(id = R.string.inform_address))
                } else {
                    RenderMessage(stringResource(id = R.string.address_not_found_bold))
                }
            }
        }
    }

    @Composable
    fun RenderProgress() {
        Divider(
            color = PrimaryPalette.dark,
            thickness = 1.dp
        )
    }

    @Composable
    fun RenderMessage(text: String) {
        Image(
            painter = painterResource(id = R.drawable.icon_solid_location),
            contentDescription = null,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
        // Skipping all text on error leaves just the location image visible.
        if (!hasError) {
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = BoldTypography.size14.copy(color = NeutralPalette.gray2)
            )
            // This second line is added only under the bold not-found heading, never under the
            // neutral prompt.
            if (notFound) {
                Text(
                    text = stringResource(id = R.string.address_not_found),
                    textAlign = TextAlign.Center,
                    style = RegularTypography.size14.copy(color = NeutralPalette.gray2)
                )
            }
        }
    }

    @Composable
    fun RenderHeader() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            Text(
                text = stringResource(id = R.string.inform_zip_code_title),
                modifier = Modifier.align(Alignment.Center),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BoldTypography.size16.copy(color = NeutralPalette.gray1)
            )
            Icon(
                painter = painterResource(id = R.drawable.icon_outline_close_medium),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterEnd)
                    // Click without ripple indication
                    .composed {
                        // composed gives this modifier a composition scope, so remember can hold
                        // one interaction source per use across recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = CloseAndDismissAction(sheet = this@AddressSearchFragment)
                        )
                    },
                tint = PrimaryPalette.medium
            )
        }
    }

    @Composable
    fun RenderScreen() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RenderHeader()
            RenderProgress()
            RenderResults()
        }
    }

    @Composable
    fun StartSearch() {
        // Because the key is the current text, each keystroke cancels the running effect,
        // including its delay, and starts a new one. A search therefore runs only after the text
        // stays unchanged for the whole delay.
        LaunchedEffect(getAddress()) {
            // Needs at least 4 characters: "Rua" is skipped, "Rua A" searches. Blank text is never
            // searched. When skipped, the previous results stay posted.
            if (getAddress().length > 3 && !getAddress().isBlank()) {
                // Wait for the user to stop typing before searching
                delay(1300)
                // Every accepted query gets a fresh Pager whose source is built from that query.
                // cachedIn ties the flow to viewModelScope, so loaded pages survive recomposition
                // while the view model lives.
                viewModel.searchResults = Pager(
                    config = PagingConfig(pageSize = 10),
                    pagingSourceFactory = SearchPagingSourceFactory(getAddress(), viewModel)
                ).flow.cachedIn(viewModel.viewModelScope)

                // Posting to the holder is what makes RenderResults pick up the new flow. Setting
                // searching afterwards lets an empty result count as not found.
                viewModel.scopeHolder.value.postSuccess(viewModel.searchResults)
                searching = true
            }
        }
    }

    @Composable
    internal fun RenderItem(fragment: AddressSearchFragment, model: ZipCodeModel) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
        ) {
            // A null street shows as empty text. Only the text is clickable, and a tap passes this
            // record and the sheet to SelectAndDismissAction.
            Text(
                text = model.logradouro ?: "",
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .clickable(
                        onClick = SelectAndDismissAction(
                            sheet = fragment,
                            zipCode = model
                        )
                    ),
                style = BoldTypography.size14.copy(color = PrimaryPalette.lightest)
            )
            // The same divider used under the header separates each row.
            RenderProgress()
        }
    }

    private fun getAddress() = address.value

    override fun onDismiss(dialog: DialogInterface) {
        // The soft input mode is adjusted before the base dismissal runs, and onClose is called
        // only after it.
        adjustSoftInputResize()
        super.onDismiss(dialog)
        onClose()
    }
}
