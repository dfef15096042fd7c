package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.runtime.Composer
import v0.v_2
import v1.i_2
import x0.m_2


class ClickableRatingModifier(
    private val callback: (ProductRatingAction) -> Unit,
    private val screen: ProductRatingScreen
) : Function3<i_2, Composer, Int, i_2> {
    override fun H(modifier: i_2, composer: Composer, changed: Int): i_2 {
        composer.e(-1028614141)
        // Remembered interaction source for the click
        composer.e(-492369756)
        val remembered = composer.f()
        // A new source is made only when the stored slot holds Composer.Empty. Otherwise the stored
        // source is reused.
        val interactionSource = if (remembered === Composer.Empty) a0.c_2.k(composer) else remembered
        composer.G()

        // Each click sends ShowBottomSheet through RatingSelectionAction with this screen
        // attached.
        val modifier = v_2.c(
            modifier,
            interactionSource as m_2,
            null,
            false,
            null,
            RatingSelectionAction(callback, screen),
            28
        )
        composer.G()
        return modifier
    }
}
