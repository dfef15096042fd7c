/*
 * Stacks an icon, a centered title and the caller's content inside an existing column. Because it
 * extends ColumnScope, its trailing spacer can use weight.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

@Composable
fun ColumnScope.IconTitleContent(
   iconRes: Int,
   title: String,
   content: @Composable () -> Unit,
) {
   Image(
      painter = painterResource(iconRes),
      contentDescription = null,
      modifier = Modifier.fillMaxWidth(),
   )

   Spacer(Modifier.height(16.dp))

   Text(
      text = title,
      color = AppColorsLocal.current.brand.primary,
      textAlign = TextAlign.Center,
      style = AppTypographyLocal.current.label.bold,
   )

   Spacer(Modifier.height(8.dp))
   content()
   // This spacer takes any spare height the parent column gives to weighted children, which pushes
   // the content upward.
   Spacer(Modifier.weight(1f))
}
