package app.addresses

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column

/**
 * Conteúdo do cartão de ingresso: uma coluna com espaçamento interno de 16dp.
 */
fun GarnovelTicketCard(
    showTicketSummary: Boolean,
    showCodeSection: Boolean,
    ticketNumber: Int,
    ticketValue: String,
    code: String,
    isCodeEnabled: Boolean,
    onCodeChange: (String) -> Unit,
    onSeeCode: () -> Unit
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        content = GarnovelTicketColumn(
            showTicketSummary = showTicketSummary,
            showCodeSection = showCodeSection,
            ticketNumber = ticketNumber,
            ticketValue = ticketValue,
            code = code,
            isCodeEnabled = isCodeEnabled,
            onCodeChange = onCodeChange,
            onSeeCode = onSeeCode
        )
    )
}
