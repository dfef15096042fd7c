/*
 * Supplies the ComposeBottomSheet hook renderContent with a fixed layout built only from string
 * resources, so the sheet holds no state of its own beyond the scroll position of the text.
 */
package bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.BoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

/**
 * The premium protection contract, shown from the consent checkbox: a title bar with a close
 * button above the contract's scrolling text.
 */
class ContractBottomSheet : ComposeBottomSheet() {

    @Composable
    override fun renderContent() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The header row is padded by 16 dp on every side, and its two children share the
            // width by weight rather than by their measured size.
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // With weight 0.9 the title fills nine tenths of the row and is centred inside
                // that share, so it sits a little left of the sheet's true centre.
                Text(
                    text = stringResource(R.string.premium_protection_contract_title),
                    modifier = Modifier.weight(0.9f),
                    textAlign = TextAlign.Center,
                    style = BoldTypography.size16.copy(color = PrimaryPalette.lightest)
                )
                Icon(
                    painter = painterResource(id = R.drawable.icon_outline_close_medium_light),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(0.1f)
                        .clickable {
                            // The click is logged before dismiss closes the sheet.
                            logButtonClick("close")
                            dismiss()
                        },
                    tint = PrimaryPalette.medium
                )
            }
            Divider(color = PrimaryPalette.dark)
            // verticalScroll comes before padding, so the 16 dp inset belongs to the scrolled
            // content and moves with the text instead of framing a fixed viewport.
            Text(
                text = stringResource(R.string.premium_protection_contract_text),
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                style = RegularTypography.size14.copy(color = NeutralPalette.gray2)
            )
        }
    }
}
