package app.product

import a2.m_2
import a2.o0_2
import android.content.Context
import android.text.util.Linkify
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

// Factories como object — reutilizadas sem criar novas instâncias
object LinkTextViewFactory : Function1<Context, TextView> {
    /**
     * Only web URLs are auto-linked, applied when text is set later; emails and phone numbers stay
     * plain.
     */
    override fun invoke(context: Context): TextView {
        return MaterialTextView(context).apply {
            autoLinkMask = Linkify.WEB_URLS
            linksClickable = true
            setLinkTextColor(m_2.m(o0_2.e))
        }
    }
}
