/*
 * Emits a cropped, full-width image followed by a padded column into the caller's layout, so the
 * parent decides how the two are arranged. The column holds the title, the subtitle and the
 * caller's buttons, colored and styled from the theme locals.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R

@Composable
fun ConfirmDialog(title: String, subtitle: String, drawable: Int, Buttons: @Composable () -> Unit) {
   val icon = painterResource(drawable)
   // The image always gets the same background_image description, whatever drawable is passed.
   val backgroundImageContent: String = stringResource(R.string.background_image)
   Image(
      painter = icon,
      contentDescription = backgroundImageContent,
      modifier = Modifier.fillMaxWidth(),
      contentScale = ContentScale.Crop,
   )
   Column(
      modifier = Modifier
         .fillMaxWidth()
         .padding(horizontal = 16.dp),
   ) {
      Text(
         text = title,
         color = AppColorsLocal.current.neutral.dark,
         style = AppTypographyLocal.current.heading.regular,
      )
      Spacer(modifier = Modifier.height(8.dp))
      Text(
         text = subtitle,
         modifier = Modifier.padding(end = 62.dp),
         color = AppColorsLocal.current.neutral.dark,
         style = AppTypographyLocal.current.body.semiBold,
      )
      Spacer(modifier = Modifier.height(24.dp))
      // Buttons is drawn between two 24dp spacers, so the caller supplies only the buttons
      // themselves.
      Buttons()
      Spacer(modifier = Modifier.height(24.dp))
   }
}
