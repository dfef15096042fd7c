/*
 * Replaces a MaterialTextView's text with the stored string on every invocation.
 */
package app.product

import com.google.android.material.textview.MaterialTextView

class TextSetter(val text: String) : Function1<MaterialTextView, Unit> {
    override fun invoke(view: MaterialTextView) { view.text = text }
}
