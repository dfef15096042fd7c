package app.variation

import app.camera.c_2
import android.support.v4.media.a_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import v0.v_2
import x0.m_2

class ComposedClickable(private val action: () -> Unit) :
    (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        a_2.k(changed, modifier, "\$this\$composed", composer, -1028614141)
        // Remembered interaction source for the click handler
        composer.startReplaceableGroup(-492369756)
        val remembered = composer.rememberedValue()
        // Composer.Empty means this slot holds nothing yet. Only then is a new interaction source
        // built; otherwise the remembered one is reused.
        val interactionSource = if (remembered == Composer.Empty) c_2.k(composer) else remembered
        composer.endReplaceableGroup()
        val clickable = v_2.c(
            modifier,
            interactionSource as m_2,
            null,
            false,
            null,
            InvokeAction(action),
            28,
        )
        composer.endReplaceableGroup()
        return clickable
    }
}
