/*
 * A bottom sheet that searches professions from typed text and hands the tapped result to a
 * listener. The text lives in queryState. RunSearch reacts to each change with a delayed
 * LaunchedEffect, which builds a Pager over SearchTaskFactory and posts its cached flow into the
 * view model's professionsState. The composition collects that flow as lazy paging items and
 * derives an error flag from the load states. It passes both down through SheetContent to Header
 * and SearchSheet. A row tap calls resultListener and then dismisses, and onDismiss ends by
 * running onDismissCallback.
 */
package app.profession.search

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.fragments.adjustSoftInputResize
import app.fragments.hideKeyboard
import app.fragments.postError
import app.fragments.postSuccess
import app.listpicker.SheetListener
import app.model2.GenericDataModel
import app.search.ui.SearchTextField
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfessionSearchSheet : ComposeBottomSheet() {

    /**
     * This is a plain var, not Compose state, so changing it does not schedule a recomposition by
     * itself. EmptyState only sees a new value when something else, such as queryState or the
     * posted flow, recomposes it.
     */
    private var searchActive: Boolean = false
    var resultListener: SheetListener? = null
    var onDismissCallback: () -> Unit = { }
    /**
     * This is the single holder of the search text. Composables that read it through getQuery
     * recompose whenever it changes.
     */
    private val queryState = mutableStateOf("")

    private val viewModel: SearchViewModel by viewModel()

    @Composable
    override fun renderContent() {
        RunSearch()
    }

    @Composable
    fun SearchSheet(
        productList: LazyPagingItems<GenericDataModel>?,
        isError: Boolean
    ) {
        // Only pages loaded so far are counted here, and unloaded placeholders are left out. When
        // productList is null this falls back to an empty list, which favours the empty state
        // below.
        val loadedItems = productList?.itemSnapshotList?.items ?: emptyList()

        // Typing only updates queryState, and the search itself runs in RunSearch's effect keyed
        // on that text. Clearing resets searchActive and posts a null error so the list stops
        // showing the previous result flow.
        SearchTextField(
            modifier = Modifier.padding(horizontal = 16.dp),
            value = getQuery(),
            onValueChange = { query: String ->
                queryState.value = query
            },
            placeholder = stringResource(R.string.profession_bottom_sheet_hint),
            onClear = {
                queryState.value = ""
                searchActive = false
                viewModel.professionsState.postError(null)
                hideKeyboard()
            }
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 8.dp,
                    end = 24.dp,
                    bottom = 24.dp
                ),
            horizontalAlignment = Alignment.Start
        ) {
            // Because && binds tighter than ||, the empty state shows whenever the query is empty,
            // or when nothing has loaded and there is no error. For example, query "nurse" with an
            // error and zero items gives false || false, so the else branch renders itemCount
            // rows.
            if (loadedItems.isEmpty() && !isError || getQuery().isEmpty()) {
                item {
                    EmptyState()
                }
            } else if (productList != null) {
                // Indexing productList is what drives paging to request further pages. A null
                // entry is a placeholder that has not loaded yet, and it renders nothing.
                items(productList.itemCount) { index ->
                    productList[index]?.let { SearchItemRow(it) }
                }
            }
        }
    }

    @Composable
    fun Header() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two equal-weight spacers centre the title in the space left beside the close
            // icon, not across the full row.
            Spacer(modifier = Modifier.weight(1f, fill = true))
            Text(
                text = stringResource(R.string.profession_bottom_sheet_title),
                style = LocalAppTypography.current.bold.title.copy(
                    color = LocalAppColors.current.brandPrimary.dark,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.weight(1f, fill = true))
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium),
                contentDescription = null,
                modifier = Modifier.composed {
                    // Close button without ripple feedback
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Dismissing leads to onDismiss below, which runs onDismissCallback.
                        dismiss()
                    }
                },
                tint = LocalAppColors.current.brandPrimary.lightest
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            color = LocalAppColors.current.brandPrimary.light,
            thickness = 1.dp
        )
    }

    @Composable
    fun SheetContent(
        productList: LazyPagingItems<GenericDataModel>?,
        isError: Boolean
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Header()
            SearchSheet(
                productList = productList,
                isError = isError
            )
        }
    }

    @Composable
    private fun RunSearch() {
        val textInput = getQuery()

        // The effect is keyed on the text, so every change cancels the running coroutine, even
        // mid-delay. Only text left unchanged for the whole delay reaches the search.
        LaunchedEffect(key1 = textInput) {
            // The length check needs at least four characters, so "abc" goes to the else branch.
            // isNotBlank also rejects text made only of spaces.
            if (getQuery().isNotBlank() && getQuery().length > 3) {
                // Wait for the user to stop typing before searching
                delay(1300)
                // Any change during the delay would have cancelled this coroutine, so this value
                // matches the text the effect was keyed on.
                val query = getQuery()
                val currentData = viewModel.professionsState.value.data
                // When the query repeats and data exists, the current flow is posted again.
                // Execution still continues and replaces it with a fresh Pager below.
                if (viewModel.query == query && currentData != null) {
                    viewModel.professionsState.postSuccess(currentData)
                }
                viewModel.query = query
                // With pageSize 1, each load request asks SearchTaskFactory's source for a single
                // item, built from the query and the view model.
                val productList = Pager(
                    config = PagingConfig(pageSize = 1),
                    pagingSourceFactory = SearchTaskFactory(
                        description = query,
                        viewModel = viewModel
                    )
                )
                // Caching in the view model's scope keeps loaded pages across recompositions. A
                // new collector then reuses them instead of restarting the source.
                val flow = productList.flow.cachedIn(viewModel.viewModelScope)
                viewModel.professionsState.postSuccess(flow)
                searchActive = true
            } else {
                searchActive = false
                viewModel.professionsState.postError(null)
            }
        }

        // This is null whenever professionsState holds no data, and SearchSheet then treats the
        // list as empty.
        val products = viewModel.professionsState.value.data?.collectAsLazyPagingItems()
        // Only refresh and append failures count as errors here, and prepend state is ignored.
        val error = products?.loadState?.refresh is LoadState.Error ||
                products?.loadState?.append is LoadState.Error
        // The error flag is copied into visibleState on each recomposition, but only when
        // visibleState is non-null.
        visibleState?.value = error
        SheetContent(
            productList = products,
            isError = error
        )
    }

    @Composable
    internal fun SearchItemRow(item: GenericDataModel) {
        Text(
            text = (item.value ?: ""),
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 16.dp)
                .clickable {
                    // The listener receives the item before dismiss starts, so it runs ahead of
                    // onDismissCallback.
                    resultListener?.onSelected(item)
                    dismiss()
                },
            style = LocalAppTypography.current.bold.body.copy(
                color = LocalAppColors.current.brandPrimary.dark,
                textAlign = TextAlign.Start
            )
        )
        Divider(
            modifier = Modifier.padding(horizontal = 8.dp),
            color = LocalAppColors.current.neutral.medium,
            thickness = 1.dp
        )
    }

    @Composable
    internal fun EmptyState() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(
                    if (searchActive && getQuery().isNotEmpty()) {
                        R.drawable.icon_outline_search_error_02
                    } else {
                        R.drawable.icon_outline_info_02
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                tint = LocalAppColors.current.neutral.medium
            )
            Text(
                text = stringResource(
                    if (searchActive && getQuery().isNotEmpty()) {
                        R.string.empty_profession_title
                    } else {
                        R.string.search_profession_title
                    }
                ),
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 4.dp),
                color = LocalAppColors.current.neutral.dark,
                textAlign = TextAlign.Center,
                style = if (searchActive && getQuery().isNotEmpty()) {
                    LocalAppTypography.current.bold.title
                } else {
                    LocalAppTypography.current.bold.body
                }
            )
            // The description is shown in both states, and only its horizontal padding depends on
            // searchActive.
            Text(
                text = stringResource(R.string.empty_profession_description),
                modifier = Modifier
                    .padding(horizontal = if (searchActive) 24.dp else 0.dp),
                style = LocalAppTypography.current.regular.body.copy(
                    color = LocalAppColors.current.neutral.dark,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // adjustSoftInputResize runs before the dialog's own dismissal handling, and the caller's
        // callback runs last.
        adjustSoftInputResize()
        super.onDismiss(dialog)
        onDismissCallback()
    }

    /**
     * This reads the state's value, so any composable that calls it subscribes to query changes.
     */
    fun getQuery() = queryState.value
}
