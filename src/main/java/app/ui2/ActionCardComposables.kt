/*
 * Builds a full-screen action card in which an icon and title block sits above a conclude button.
 * The card ignores back presses while it is shown. concludeButton uses the conclude string when no
 * text resource is given.
 */
package app.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.layout.AppColumn
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R

@Composable
fun actionCard(
   title: String,
   iconRes: Int,
   content: @Composable () -> Unit = {},
   onClick: () -> Unit,
   actionButtonTextRes: Int? = null,
) {
   // Back presses are ignored while the card is shown
   BackHandler(onBack = NoOpAction)

   // heightIn(min = maxHeight), applied after verticalScroll, keeps the column at least as tall as
   // this box. The two weight(1f) spacers then split any spare height equally, which centers the
   // icon block. Taller content scrolls instead.
   BoxWithConstraints {
   AppColumn(
      modifier = Modifier
         .padding(horizontal = 16.dp)
         .fillMaxWidth()
         .verticalScroll(rememberScrollState())
         .heightIn(min = maxHeight),
      horizontalAlignment = Alignment.CenterHorizontally,
   ) {
      Spacer(Modifier.height(16.dp))
      Spacer(Modifier.weight(1f))
      iconTitleBlock(iconRes, title, content)
      Spacer(Modifier.weight(1f))
      concludeButton(onClick, actionButtonTextRes)
      Spacer(Modifier.height(24.dp))
   }
   }
}

@Composable
fun iconTitleBlock(iconRes: Int, title: String, content: @Composable () -> Unit) {
   AppColumn(
      modifier = Modifier
         .fillMaxWidth()
         .padding(horizontal = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
   ) {
      IconTitleContent(iconRes, title, content)
   }
}

@Composable
fun concludeButton(onClick: () -> Unit, actionButtonTextRes: Int? = null) {
   Spacer(Modifier.height(24.dp))
   // Without a resource id, the label falls back to R.string.conclude. The button is always
   // enabled.
   ActionButton(
      text = stringResource(actionButtonTextRes ?: R.string.conclude),
      enabled = true,
      onClick = onClick,
   )
}
