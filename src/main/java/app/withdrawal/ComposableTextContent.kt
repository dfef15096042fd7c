package app.withdrawal

import androidx.compose.runtime.Composer

class ComposableTextContent(private val text: String, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // Sets the lowest bit of changed before forwarding; the int argument is not used.
        showMaskedCode(changed or 1,composer,text)
    }
}
