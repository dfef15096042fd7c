/*
 * Shows an explanatory card-limit screen in one of two variants, chosen by a boolean fragment
 * argument: a reduced-limit notice or an increase-limit explanation. renderBody reads that
 * argument into reducedLimit and adds a top bar in the reduced case. renderHeader lays out the
 * image, title, description and buttons, and each of them branches on the same flag. Because the
 * flag is a plain field, the composables that read it depend on renderBody having set it first.
 */
package br.com.garnovel.feature_card.limit_details

import app.ui3.ActionButton
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import app.ui3.ActionButton
import app.ui3.PrimaryButton
import app.addresses.selectableItem
import app.userbar.Header
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import card.callbacks.StatementView

class LimitKnowMoreFragment : AuthCardFragment() {

    /**
     * Koin resolves this lazily on first access and passes this fragment as the injection
     * parameter; only the footer click handlers use it.
     */
    private val viewModel: StatementView by inject { parametersOf(this) }
    /**
     * This is not Compose state, so assigning it never triggers recomposition. The default false
     * selects the increase-limit variant.
     */
    private var reducedLimit = false

    @Composable
    override fun renderHeader() {
        // The two equal-weight spacers split the spare height evenly, which centres the image,
        // title and description vertically and keeps the footer at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            Spacer(Modifier.weight(1f))

            Header()

            Spacer(Modifier.weight(1f))

            Footer()
        }
    }

    @Composable
    override fun renderBody() {
        // A missing arguments bundle and a missing key both give false, so the screen falls back
        // to the increase-limit variant.
        reducedLimit = arguments?.getBoolean("argLimitReducedKnowMore") ?: false
        if (reducedLimit) {
            // The named parameters make this call resolve to the imported app.userbar.Header, not
            // this class's no-argument Header. The bar appears only in the reduced case, and its
            // back arrow does the same back press as the understood button.
            Header(
                title = stringResource(R.string.limit_reduced_top_bar_title),
                showClose = false,
                onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
            )
        }
    }

    @Composable
    fun Description() {
        // The reduced case shows two bullet rows and a divider; otherwise a single centred
        // paragraph appears.
        when {
            reducedLimit -> BulletList(
                listOf(
                    R.string.limit_reduced_description,
                    R.string.limit_reduced_sub_description
                )
            )

            else -> IncreaseLimitDescription()
        }
    }

    @Composable
    fun Header() {
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image, the title text and the title style all branch on reducedLimit. Reduced
            // gives the warning image and the size20 style; otherwise it is the super-card image
            // and size22.
            Image(
                painter = painterResource(
                    when {
                        reducedLimit -> R.drawable.medium_garnovel_card_card_warning
                        else -> R.drawable.medium_garnovel_card_super_card
                    }
                ),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
            )
            Spacer(Modifier.height(24.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(
                    when {
                        reducedLimit -> R.string.limit_reduced_title
                        else -> R.string.increase_limit_title
                    }
                ),
                style = when {
                    reducedLimit -> AppTypographyLocal.LocalAppTypography.current.extraBold.size20.copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest)
                    else -> AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest)
                },
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            Description()
        }
    }

    @Composable
    fun Footer() {
        Column {
            // Only this first action differs by variant: reduced shows a find-stores button that
            // calls viewModel.onBack(), and otherwise a tips item calls viewModel.dismiss().
            when {
                reducedLimit -> ActionButton(
                    text = stringResource(R.string.find_stores),
                    startIcon = R.drawable.icon_outline_garnovel,
                    modifier = Modifier.padding(top = 8.dp),
                    onClick = { viewModel.onBack() }
                )

                else -> selectableItem(
                    title = stringResource(R.string.tips_to_increase_limit),
                    onClick = { viewModel.dismiss() },
                    icon = R.drawable.square_icon_cards_doubt,
                    titleStyle = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray1),
                )
            }

            Spacer(Modifier.height(16.dp))

            // When the fragment is detached, activity is null and this click does nothing.
            PrimaryButton(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.understood),
                enabled = true,
                onClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
            )
        }
    }

    @Composable
    fun IncreaseLimitDescription() {
        Text(
            stringResource(R.string.increase_limit_description),
            modifier = Modifier.fillMaxWidth(),
            style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun BulletList(
        items: List<Int>
    ) {
        // Each string resource id becomes an icon-and-text row with 8dp below it. For the two ids
        // Description passes, the layout is row, 8dp, row, 8dp, then 16dp and a divider. An empty
        // list leaves only the spacer and divider.
        items.forEach {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_solid_circle_information),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = AppColorsLocal.LocalAppColors.current.primary.lightest
                )

                Text(
                    text = stringResource(it),
                    style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
                    textAlign = TextAlign.Start
                )
            }
            Spacer(Modifier.height(8.dp))
        }
        Spacer(Modifier.height(16.dp))
        Divider()
    }

    @Composable
    fun Divider() {
        Surface(
            color = AppColorsLocal.LocalAppColors.current.primary.darkest,
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, AppColorsLocal.LocalAppColors.current.primary.dark),
            elevation = 0.dp
        ) {
            // The Spacer has no height of its own, so its 2dp bottom padding sets the strip's
            // height. The result is a full-width rounded bar, 2dp tall, with a 1dp border.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 2.dp)
            )
        }
    }
}
