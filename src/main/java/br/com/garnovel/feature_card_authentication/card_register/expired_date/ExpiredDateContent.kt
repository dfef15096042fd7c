/*
 * Lays out the expiration-day header, a 16dp gap and the day list inside a column. Each tap on a
 * day becomes two state events followed by a tracking call.
 */
package br.com.garnovel.feature_card_authentication.card_register.expired_date

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ExpiredDateContent(
    days: List<String>,
    selectedDate: Int?,
    onEvent: (ExpiredDateAction) -> Unit,
    screen: ExpiredDateScreen
) {
    screen.ExpiredDateHeader()
    Spacer(modifier = Modifier.height(16.dp))
    // A tap at index i stores i first, then sends days[i] as the day text, so i must be a valid
    // index into this same days list.
    screen.DateSelectionList(
        days = days,
        selectedDate = selectedDate,
        onSelectedDate = {
            onEvent(ExpiredDateAction.ChangeDateSelected(it))
            onEvent(ExpiredDateAction.UpdateDate(days[it]))
            screen.trackButtonClick("card_expiration_day", "select_day")
        }
    )
}
