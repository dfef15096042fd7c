/*
 * Loads survey data once the screen is composed and shows it as a scrolling column of cards: three
 * shimmering placeholders while loading, then a recommendation (NPS) card, a "leave your opinion"
 * card and a list of survey links. renderHeader starts the load and draws the content, while
 * renderBody draws only the title bar with back and info actions. State flows through
 * viewModel.state, which is set to loading before the service call and to success or exception in
 * its callbacks. renderContent reads that state to pick placeholders or data, and observeResult
 * copies the research link into the comment field that controls the opinion card's button.
 */
package br.com.garnovel.feature_my_account.garnovel_sytarex

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.AuthCardFragment
import base.ResourceObserver
import app.fragments.postException
import app.fragments.postSuccess
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import search2.GetSearchModel
import app.nav.callbacks.Navigator
import app.sytarex.ui.SytarexViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.home.isLoading
import effects.shimmer
import app.fragments.postLoading
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.userbar.Header
import browser.linkDownloadPlayStore

class SytarexFragment : AuthCardFragment() {

    /**
     * Koin resolves the navigator with this fragment as its parameter; back, close, info, NPS and
     * flow-finish navigation all go through it.
     */
    private val navigator: Navigator by inject { parametersOf(this@SytarexFragment) }

    private val viewModel: SytarexViewModel by viewModels()
    /**
     * Holds the research link from the last successful result. It stays empty until then, and
     * while it is empty the opinion card hides its participate button. It lives on the fragment
     * rather than in remember, so it survives recomposition for as long as this fragment instance
     * does.
     */
    private val comment: MutableState<String> = mutableStateOf("")

    @Composable
    override fun renderHeader() {
        // The key is a constant, so the load runs once each time renderHeader enters composition,
        // not on every recomposition. The state is marked loading before execute so the first
        // frames show placeholders rather than empty data.
        LaunchedEffect(true) {
            val vm = viewModel
            vm.state.postLoading()
            vm.service.execute(
                onError = { vm.state.postException(it) },
                onSuccess = { vm.state.postSuccess(it) }
            )
        }
        // Both calls read the same viewModel.state.value, so a state change recomposes the content
        // and re-runs the observer together.
        renderContent()
        observeResult()
    }

    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(R.string.sytarex_garnovel_title),
            showClose = false,
            showInfo = true,
            onBackClick = { navigator.finishFlow() },
            onInfoClick = { navigator.openAbout() }
        )
    }

    /**
     * Once the survey data arrives, the opinion link is kept for the "leave your opinion" card.
     * The placeholder cards stand for loading, so no loading dialog is shown.
     */
    @Composable
    fun observeResult() {
        // A null success result sets comment to an empty string, which hides the opinion card's
        // button. Loading is dismissed on both success and error.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.state.value,
            onSuccess = { result: GetSearchModel? ->
                comment.value = result?.researchLink.orEmpty()
                dismissLoading()
            },
            onError = { dismissLoading() },
            showLoading = false
        )
    }

    @Composable
    fun renderContent() {
        val context = LocalContext.current
        // The data can be null. In that case the else branch skips the NPS card, and renderSearch
        // shows the "no survey available" text.
        val sytarex: GetSearchModel? = viewModel.state.value.data

        // System back ends the flow the same way as the header's back action.
        BackHandler { navigator.finishFlow() }

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.img_medium_checks),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 16.dp)
            )
            // The placeholders pass isEnabled = true, so renderOpinionItem draws only the
            // shimmering bordered box; their empty title and no-op click are never shown or
            // reachable.
            if (viewModel.state.value.isLoading()) {
                // Shimmering placeholder cards while the data loads
                repeat(3) {
                    renderOpinionItem(
                        title = "",
                        description = "",
                        icon = R.drawable.icon_outline_check_circle_02,
                        onSubmitOpinion = {},
                        isEnabled = true
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            } else {
                // The NPS survey hash: the "would you indicate" card opens the NPS rating for it.
                val code = sytarex?.searchNps?.hash
                // A null, empty or whitespace-only hash such as "  " skips the card entirely. The
                // spacer below is still drawn.
                if (!code.isNullOrBlank()) {
                    renderOpinionItem(
                        title = stringResource(R.string.would_you_indicate),
                        icon = R.drawable.icon_outline_check_circle_02,
                        onSubmitOpinion = {
                            navigator.openSearch(code)
                        }
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // This card is always drawn, even when no research link arrived. Only its
                // participate button depends on comment being non-empty, and tapping it opens the
                // stored link.
                renderOpinionItem(
                    title = stringResource(R.string.leave_your_opinion),
                    description = stringResource(R.string.sytarex_send),
                    icon = R.drawable.icon_outline_chat_02,
                    onSubmitOpinion = {
                        context.linkDownloadPlayStore(comment.value)
                    },
                    isVisible = comment.value.isNotEmpty()
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The survey list card is drawn after the two opinion cards, whether or not any
                // surveys exist.
                renderSearch(sytarex)
            }
        }
    }

    /** [isEnabled] renders the card as a shimmering placeholder; [isVisible] shows the participate button. */
    @Composable
    fun renderOpinionItem(
        title: String,
        description: String = "",
        @DrawableRes icon: Int,
        onSubmitOpinion: () -> Unit = {},
        isEnabled: Boolean = false,
        isVisible: Boolean = true,
    ) {
        // The minimum height of 150 dp gives the empty placeholder cards a visible size. Shimmer
        // is applied after the background and border but before the inner padding, so it covers
        // the whole card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 150.dp)
                .background(LocalAppColors.current.neutral.surface, RoundedCornerShape(8.dp))
                .border(1.5.dp, LocalAppColors.current.primary.border, RoundedCornerShape(8.dp))
                .shimmer(isEnabled)
                .padding(16.dp)
        ) {
            // When isEnabled is true none of this content is drawn, leaving only the shimmering
            // frame.
            if (!isEnabled) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(LocalAppColors.current.primary.icon)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = title,
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = LocalAppTypography.current.title.medium.copy(
                            color = LocalAppColors.current.neutral.textPrimary
                        )
                    )
                }

                // An empty description is skipped, so the NPS card shows just its icon, title and
                // button.
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        style = LocalAppTypography.current.body.medium.copy(
                            color = LocalAppColors.current.neutral.textSecondary
                        )
                    )
                }

                // With the default isVisible = true the button is shown; only the opinion card
                // passes a condition here.
                if (isVisible) {
                    ActionButton(
                        modifier = Modifier.padding(top = 24.dp),
                        text = stringResource(R.string.sytarex_participate),
                        enabled = true,
                        onClick = { onSubmitOpinion() }
                    )
                }
            }
        }
    }

    @Composable
    fun renderSearch(sytarex: GetSearchModel?) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.neutral.surface, RoundedCornerShape(8.dp))
                .border(1.5.dp, LocalAppColors.current.primary.border, RoundedCornerShape(8.dp))
        ) {
            Text(
                text = stringResource(R.string.search),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .padding(horizontal = 16.dp),
                style = LocalAppTypography.current.title.medium.copy(
                    color = LocalAppColors.current.neutral.textPrimary
                )
            )
            // A null model, a null list and an empty list all lead to the "no survey available"
            // text. Any non-empty list shows the prompt to pick one.
            Text(
                text = if (!sytarex?.sytarex.isNullOrEmpty()) {
                    stringResource(R.string.select_search)
                } else {
                    stringResource(R.string.no_search_available)
                },
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                style = LocalAppTypography.current.body.medium.copy(
                    color = LocalAppColors.current.neutral.textSecondary
                )
            )
            // Items with a null title or description render as empty strings; an empty description
            // drops its text line in renderItem.
            if (!sytarex?.sytarex.isNullOrEmpty()) {
                sytarex?.sytarex?.forEach { item ->
                    renderItem(
                        title = item.title.orEmpty(),
                        description = item.description.orEmpty(),
                        onClick = {
                            // Only secure links are opened
                            if (item.link.orEmpty().startsWith("https://")) {
                                requireContext().linkDownloadPlayStore(item.link.orEmpty())
                            }
                        }
                    )
                }
            }
        }
    }

    @Composable
    fun renderItem(
        title: String,
        description: String = "",
        onClick: () -> Unit = {},
    ) {
        // composed lets remember create a separate interaction source for each item's modifier.
        // Because clickable comes before padding, the padded area around the title is also
        // tappable.
        Text(
            text = title,
            modifier = Modifier
                .composed {
                    // Clickable without ripple
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onClick() }
                }
                .padding(top = 16.dp, bottom = 8.dp)
                .padding(horizontal = 16.dp),
            style = LocalAppTypography.current.title.small.copy(
                color = LocalAppColors.current.primary.text
            )
        )
        if (description.isNotEmpty()) {
            Text(
                text = description,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .padding(horizontal = 16.dp),
                style = LocalAppTypography.current.caption.regular.copy(
                    color = LocalAppColors.current.neutral.textPrimary
                )
            )
        }
        // A divider follows every item, including the last one, so the card always ends with a
        // line under the final entry.
        Divider(color = LocalAppColors.current.primary.border)
    }
}
