/*
 * Defines the insured-capital block of the premium protection screens as one composable lambda and
 * exposes it two ways: as the contract card's content and through the ContractContent function.
 * Both routes run the same lambda, so a change to InsuredCapitalContent shows up wherever the
 * block appears. Colors and text styles are read from the app theme's composition locals, so they
 * follow whichever theme provider wraps the caller.
 */
package ralvirix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Icon
import androidx.compose.material.Text
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * The block is held as a lambda value so cardContent can point at it directly; the header row and
 * the body text share 16dp horizontal padding so their left edges line up.
 */
internal val InsuredCapitalContent: @Composable () -> Unit = {
    Column {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because contentDescription is null, accessibility services skip the icon and read
            // only the title text beside it.
            Icon(
                painter = painterResource(R.drawable.icon_solid_money),
                contentDescription = null,
                tint = AppColorsLocal.current.primary.medium
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                stringResource(R.string.premium_protection_contract_insured_capital_title),
                style = AppTypographyLocal.current.extraBold.size16.copy(
                    color = AppColorsLocal.current.primary.medium
                )
            )
        }
        // The body text has 8dp top padding and 16dp bottom padding, so the block closes with the
        // same 16dp gap the header opens with.
        Text(
            text = stringResource(R.string.premium_protection_contract_insured_capital_text),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            style = AppTypographyLocal.current.regular.size16.copy(
                color = AppColorsLocal.current.neutral.gray1
            )
        )
    }
}

/**
 * The shared content lambdas of the premium protection screens.
 */
internal object RalviRixComposables {
    /** The bordered card's content on the contract screen: the insured-capital block. */
    val cardContent: @Composable () -> Unit = InsuredCapitalContent
}

/**
 * The contract block of the premium protection screen: the insured-capital block.
 */
@Composable
internal fun ContractContent() {
    InsuredCapitalContent()
}
