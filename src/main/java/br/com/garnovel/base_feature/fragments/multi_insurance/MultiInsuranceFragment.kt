/*
 * Shows a screen presenting multi-insurance benefits inside an AuthCardFragment. The header
 * override hosts the whole layout: a scrolling area with an illustration, title, subtitle and a
 * card of three checked benefits, above a fixed divider and an FAQ button. The body override holds
 * only a back button. The system back gesture and the back button both call onStop on the injected
 * ViewCallbacks, and the FAQ button calls onResult. A screen-view event is tracked when the header
 * enters composition.
 */
package br.com.garnovel.base_feature.fragments.multi_insurance

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import app.home.ViewCallbacks
import app.userbar.BackButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * A Fragment que implementa a tela de apresentação de múltiplos seguros.
 */
class MultiInsuranceFragment : AuthCardFragment(){

    /**
     * Koin's inject is lazy, so the ViewCallbacks is resolved on first use. This fragment is
     * handed to the definition as its parameter.
     */
    private val viewModel: ViewCallbacks by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // Intercepts the system back press while the header is composed. Back is routed to onStop
        // instead of the default back handling.
        BackHandler {
            viewModel.onStop()
        }
        MainLayout()

        // The key is constant, so tracking runs once each time the header enters composition and
        // is not repeated on recomposition.
        LaunchedEffect(true) {
            trackScreenView("premium_protect")
        }
    }


    @Composable
    override fun renderBody() {
        // Uses the same onStop as the system back handler, so both ways of leaving behave alike.
        BackButton(
            onPress = { viewModel.onStop() }
        )

    }

    /**
     *
     * Exibe o conteúdo rolável da tela e, abaixo dele, o botão de perguntas frequentes
     */
    @Composable
    private fun MainLayout() {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // With weight(1f), this column gets only the height left after the divider and FAQ
            // button are measured. Its contents scroll inside that height while the button stays
            // pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start
            ) {
                HeaderSection()
                BenefitsSection()
            }
            FrequentQuestionsButton()
        }
    }

    /**
     * Divisória e botão de ação para visualização das perguntas frequentes
     */
    @Composable
    private fun FrequentQuestionsButton(){
        // A full-width, 1dp-high box acts as the divider between the scrolling content and the
        // button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = AppColorsLocal.LocalAppColors.current.primary.dark)
        )
        // The label comes from stringResource during composition. The onClick text uses the
        // fragment's getString, resolved only when the click happens. onResult receives the fixed
        // code 16 and that localized screen name.
        ActionButton(
            text = stringResource(id = R.string.view_frequently_questions),
            modifier = Modifier.padding(all = 16.dp),
            onClick = {
                viewModel.onResult(16, getString(R.string.multi_insurance))
            }
        )
    }

    @Composable
    private fun HeaderSection() {
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColorsLocal.LocalAppColors.current.primary.light),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Reuses the screen title as the image's accessibility description.
            Image(
                painter = painterResource(id = R.drawable.medium_shopping_security_cart_box_mobile),
                contentDescription = stringResource(id = R.string.multi_insurance_screen_title),
            )

            Text(
                text = stringResource(id = R.string.multi_insurance_screen_title),
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size20.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray5)
            )

            Text(
                text = stringResource(id = R.string.multi_insurance_screen_subtitle),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                style = AppTypographyLocal.LocalAppTypography.current.regular.size16.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray5)
            )
        }
    }

    @Composable
    private fun BenefitsSection() {
        // Box stacks its children, so the spacer is drawn first and sits under the card. The Box
        // takes the card's height because the card is taller than 40dp.
        Box {
            // Faixa com a cor do cabeçalho por trás do topo do cartão
            Spacer(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(color = AppColorsLocal.LocalAppColors.current.primary.light)
            )
            // The card has no top padding, so its top 40dp overlaps the light strip while the rest
            // sits on the default background.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                shape = RoundedCornerShape(8.dp),
                color = AppColorsLocal.LocalAppColors.current.neutral.gray5,
                border = BorderStroke(width = 1.5.dp, color = AppColorsLocal.LocalAppColors.current.primary.dark),
                elevation = 0.dp
            ){
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Only this leading gap is set here. Each check item adds its own 16dp gap
                    // below itself, so the items are evenly spaced from the card's top and bottom
                    // edges.
                    Spacer(modifier = Modifier.height(16.dp))
                    // The three benefits always appear in this fixed order.
                    showCheckItem(stringResource(id = R.string.multi_insurance_screen_extension_information))
                    showCheckItem(stringResource(id = R.string.multi_insurance_screen_promotion_information))
                    showCheckItem(stringResource(id = R.string.multi_insurance_screen_coverage_information))
                }
            }
        }

    }

    /**
     * Emits two siblings into the caller's layout, a Row and then a Spacer. The caller must be a
     * vertical layout such as Column for the Spacer to act as a gap below the row.
     */
    @Composable
    private fun showCheckItem(
        text: String
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // tint = Color.Unspecified keeps the drawable's own colors instead of tinting it with
            // the current content color.
            Icon(
                painter = painterResource(id = R.drawable.icon_solid_check_circle_02),
                contentDescription = text,
                modifier = Modifier
                    .size(40.dp),
                tint = Color.Unspecified
            )

            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 4.dp),
                style = AppTypographyLocal.LocalAppTypography.current.regular.size16.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray1)
            )
        }
        // This Spacer sits outside the Row, so it adds vertical space in the parent column rather
        // than horizontal space beside the text.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
