/*
 * Shows a scrollable blog promotion screen inside a DialogScaffold by filling its header and body
 * hooks. System back, the header back arrow and the close button each call
 * navigator.openContacts(). The body stacks a logo, a title, a subtitle and two cropped images in
 * a Column. A footer image is pinned to the bottom of the surrounding Box, and tapping it runs
 * OpenBlogAction, which reads its URL from this fragment.
 */
package br.com.garnovel.feature_my_account.promote_blog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.userbar.Header
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.nav.callbacks.Navigator
import app.permission.DialogScaffold

internal class PromoteBlogFragment : DialogScaffold() {
    /**
     * Koin resolves this lazily on first access and passes this fragment as the injection
     * parameter.
     */
    internal val navigator: Navigator by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // The title is empty, so the header only carries navigation, and back and close lead to
        // the same place.
        Header(
            title = "",
            onBackClick = { navigator.openContacts() },
            showClose = true,
            onCloseClick = { navigator.openContacts() },
        )
    }

    @Composable
    override fun renderBody() {
        // While this body is composed, the system back press is intercepted and sent to the same
        // destination as the header buttons.
        BackHandler { navigator.openContacts() }
        PromoteContent()
    }

    @Composable
    fun PromoteContent() {
        // Read here during composition so it can be handed to the click action, whose invoke runs
        // later, outside composition.
        val context = LocalContext.current
        // The Box lets the footer image overlay the bottom of the scrolling Column instead of
        // scrolling with it.
        Box(Modifier) {
            // fillMaxSize with the surface background paints the whole area even when the content
            // is shorter than the screen.
            Column(
                modifier = Modifier
                    .background(AppColorsLocal.LocalAppColors.current.neutral.surface)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.img_logo_garnovel),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.promote_blog_title),
                    modifier = Modifier.padding(top = 24.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.size20.copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest),
                )
                Text(
                    text = stringResource(R.string.promote_blog_subtitle),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
                )
                // Crop with fillMaxWidth scales the image to the full width and cuts any overflow
                // instead of leaving empty bands.
                Image(
                    painter = painterResource(R.drawable.img_blog_garnovel),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    contentScale = ContentScale.Crop
                )
                Image(
                    painter = painterResource(R.drawable.img_blog_bottom),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }
            // This is declared after the Column, so it draws on top of it, and align(BottomCenter)
            // keeps it fixed while the Column scrolls beneath.
            Image(
                painter = painterResource(R.drawable.img_footer_button),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    // Clickable without ripple feedback
                    .composed {
                        // composed is required because remember can only run inside a composition,
                        // and indication = null is what drops the ripple.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = OpenBlogAction(context, this@PromoteBlogFragment),
                        )
                    },
                contentScale = ContentScale.Crop
            )
        }
    }
}
