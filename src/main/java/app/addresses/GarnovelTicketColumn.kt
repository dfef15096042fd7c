/*
 * Builds the inner content of the ticket card, which GarnovelTicketCard wraps in a Column with
 * 16dp padding. It starts with a 4dp top spacer. Next comes an optional summary row with a
 * divider, then a centred TicketCodeContent. Last is a code field and an action button, and
 * showCodeSection decides their order and the button's label.
 */
package app.addresses

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.theme2.LocalGarnovelColors
import app.theme2.LocalGarnovelTypography
import qualalin.ActionButton
import qualalin.CodeField

/**
 * Conteúdo da coluna do cartão de ingresso: resumo opcional, código e ações.
 */
fun GarnovelTicketColumn(
    showTicketSummary: Boolean,
    showCodeSection: Boolean,
    ticketNumber: Int,
    ticketValue: String,
    code: String,
    isCodeEnabled: Boolean,
    onCodeChange: (String) -> Unit,
    onSeeCode: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(4.dp)
    )

    if (showTicketSummary) {
        // Resumo do ingresso: rótulo do ingresso e valor na mesma linha
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // A ticketNumber of 1 selects the first-ticket label. Any other value, including 0 or
            // 3, falls back to the second-ticket label.
            Text(
                text = stringResource(
                    if (ticketNumber == 1) R.string.value_of_first_ticket else R.string.value_of_second_ticket
                ),
                style = LocalGarnovelTypography.current.body.medium.copy(color = LocalGarnovelColors.current.text.primary)
            )
            // ticketValue is shown exactly as passed in, with no formatting applied here.
            Text(
                text = ticketValue,
                style = LocalGarnovelTypography.current.title.semiBold.copy(color = LocalGarnovelColors.current.text.primary)
            )
        }

        // The 8dp spacers on both sides of the 1dp divider keep it evenly spaced between the
        // summary and the code.
        Spacer(
            modifier = Modifier.height(8.dp)
        )

        // Linha divisória
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(LocalGarnovelColors.current.border.light)
        )

        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // TicketCodeContent gets the same showCodeSection flag, so the code display and the block
        // below always switch together.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            content = TicketCodeContent(code, showCodeSection)
        )
    }

    Spacer(
        modifier = Modifier.height(24.dp)
    )

    if (showCodeSection) {
        // With the code section shown, the field comes first, followed by the see-code button. The
        // other branch puts the share button first.
        Column {
            CodeField(code, onCodeChange, isCodeEnabled)
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            ActionButton(stringResource(R.string.see_code), onSeeCode)
        }
    } else {
        Column {
            // Both branches connect their button to onSeeCode, so the share button and the
            // see-code button fire the same callback.
            ActionButton(stringResource(R.string.share_with), onSeeCode)
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            CodeField(code, onCodeChange, isCodeEnabled)
        }
    }

    Spacer(
        modifier = Modifier.height(8.dp)
    )
}
