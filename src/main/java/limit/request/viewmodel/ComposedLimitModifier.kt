package limit.request.viewmodel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

public class ComposedLimitModifier(

    public val action: () -> Unit,
) : Lambda<Modifier>(3),
        Function3<Modifier, Composer, Int, Modifier> {

    public override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
      android.support.v4.media.a_2.k(changed, modifier, "\$this\$composed", composer, -1028614141)
      // Lembra a mesma fonte de interação entre recomposições.
      composer.startReplaceableGroup(-492369756)
      val remembered = composer.rememberedValue()
      // Composer.Empty means nothing is stored yet, so a new source is created; otherwise the
      // stored one is reused.
      val interactionSource = if (remembered === Composer.Empty) a0.c_2.k(composer) else remembered
      composer.endReplaceableGroup()
      // With indication null, taps run the action without any visual press effect.
      val clickableModifier: Modifier = modifier.clickable(
          interactionSource = interactionSource as MutableInteractionSource,
          indication = null,
          onClick = UnitCallbackLambda(action),
      )
      composer.endReplaceableGroup()
      return clickableModifier
    }
}
