package app.calnorix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.camera.snapshot
import br.com.garnovel.feature_my_account.nps_rating.CalnoRixFragment

/**
 * Lambda that makes a rating item clickable.
 */
internal class CalnoRixModifierLambda(
    val fragment: CalnoRixFragment,
    private val score: String
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // group of the composed modifier
        composer.startReplaceableGroup(-1028614141)
        // remembered interaction source, created only on first composition
        composer.startReplaceableGroup(-492369756)
        // Composer.Empty means nothing is stored yet; otherwise the stored value is reused.
        val remembered = composer.rememberedValue()
        val interactionSource = if (remembered === Composer.Empty) composer.`snapshot`() else remembered
        composer.endReplaceableGroup()
        // Null indication shows no press feedback; the cast fails for any other stored type.
        val modifierResult = modifier.clickable(
            interactionSource as MutableInteractionSource,
            null,
            onClick = NpsScoreSetter(fragment, score)
        )
        // Groups must close in reverse order of opening.
        composer.endReplaceableGroup()
        return modifierResult
    }
}
