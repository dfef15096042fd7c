/*
 * Builds a new MaterialTextView on each call, set up to show links.
 */
package app.product

import android.content.Context
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.material.textview.MaterialTextView

// Factories como object — reutilizadas sem criar novas instâncias
object LinkTextViewFactory : Function1<Context, TextView> {
    override fun invoke(context: Context): TextView {
        return MaterialTextView(context).apply {
            // Only web URLs are turned into links; emails and phone numbers stay plain text, and
            // the links are drawn in white.
            autoLinkMask = Linkify.WEB_URLS
            linksClickable = true
            setLinkTextColor(Color.White.toArgb())
        }
    }
}
