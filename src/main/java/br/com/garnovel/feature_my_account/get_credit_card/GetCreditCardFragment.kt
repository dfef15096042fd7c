/*
 * Builds a full-screen card offer: a scrollable block with the card image, title and three item
 * rows, placed above a footer with two buttons. renderBody draws this content and installs a back
 * handler that does nothing, and renderHeader draws nothing. The two buttons hand their clicks to
 * AccessMyAccountAction and GetMyCardAction, which call onCancel or onConfirm on the Koin-injected
 * navigator. CreditCardItemsContent calls back into showCreditCardItem for each row, so that
 * helper must stay a public composable of this fragment.
 */
package br.com.garnovel.feature_my_account.get_credit_card

import app.ui3.ActionButton
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import app.nav.callbacks.DialogCallbacks
import app.ui.button2.LinkButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class GetCreditCardFragment : AuthCardFragment() {

    /**
     * Resolved through Koin, with this fragment as its parameter, on first access. The click
     * actions reach it through this fragment: access my account (onCancel) and get my card
     * (onConfirm).
     */
    val navigator: DialogCallbacks by inject { parametersOf(this) }

    @Composable
    override fun renderBody() {
        showCardContent()
        // Back presses are consumed without leaving the screen.
        BackHandler(onBack = EmptyContent)
    }

    /**
     * The empty override leaves nothing in the header slot.
     */
    @Composable
    override fun renderHeader() {
    }

    @Composable
    fun showCardContent() {
      // The weighted upper column takes the height that the footer does not need. Only the upper
      // part scrolls, and the footer buttons stay below it at the bottom.
      Column(
          modifier = Modifier
              .fillMaxSize()
              .padding(horizontal = 16.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally,

          ) {
          GarnovelColumn(
              modifier = Modifier
                  .weight(1f)
                  .padding(horizontal = 16.dp)
                  .verticalScroll(rememberScrollState()),
              horizontalAlignment = Alignment.CenterHorizontally,
          ) {
              Spacer(Modifier.weight(1f))

              Spacer(Modifier.height(24.dp))

              // The title string is also the image's content description, so changing the title
              // also changes what accessibility services announce for the image.
              Image(
                  painter = painterResource(R.drawable.medium_garnovel_card_card_liberty),
                  contentDescription = stringResource(R.string.get_credit_card_title),
              )

              Spacer(Modifier.height(8.dp))

              Text(
                  text = stringResource(R.string.get_credit_card_title),
                  textAlign = TextAlign.Center,
                  style = AppTypographyLocal.LocalAppTypography.current.extraBold.headline.copy(color = AppColorsLocal.LocalAppColors.current.primary.main),
              )

              Spacer(Modifier.height(24.dp))

              GarnovelColumn(
                  modifier = Modifier.fillMaxWidth(),
                  horizontalAlignment = Alignment.Start,
              ) {
                  // Passes the fragment itself so that CreditCardItemsContent can call back into
                  // showCreditCardItem for each of its rows.
                  CreditCardItemsContent(fragment = this@GetCreditCardFragment)
              }

              Spacer(Modifier.height(16.dp))

              Spacer(Modifier.weight(1f))
          }

          GarnovelColumn {
              Spacer(Modifier.height(8.dp))

              // A new action object is built on each recomposition. It reads navigator only inside
              // invoke, so the lazy Koin injection is resolved no earlier than the first click on
              // either button.
              LinkButton(
                  text = stringResource(R.string.access_my_account),
                  onClick = AccessMyAccountAction(this@GetCreditCardFragment),
              )

              Spacer(Modifier.height(16.dp))

              ActionButton(
                  modifier = Modifier.fillMaxWidth(),
                  text = stringResource(R.string.get_my_card),
                  onClick = GetMyCardAction(this@GetCreditCardFragment),
              )

              Spacer(Modifier.height(24.dp))
          }
      }
    }

    @Composable
    fun showCreditCardItem(text: String) {
        // Each row is a 28 dp icon, a 4 dp gap and the caller's text, centred vertically. The icon
        // has a null content description, so only the text is announced.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.faturas_filled_pay),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
            )

            Spacer(Modifier.width(4.dp))

            Text(
                text = text,
                style = AppTypographyLocal.LocalAppTypography.current.bold.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
            )
        }
    }


    /**
     * Declared as a single object, so the same callback instance is passed to BackHandler on every
     * recomposition.
     */
    object EmptyContent: () -> Unit {
        override fun invoke() {
        }
    }

}
