/*
 * Keeps two mutable lists of drawable ids in a process-wide singleton and returns a random one per
 * call, with the isCadastro flag choosing which list. The id it picks is removed from the other
 * list, so later picks from that list can't return it.
 */
package app.ui.animation

import com.artech.eaplic.garnovel.R
import kotlin.random.Random

object BackgroundPicker {
    val firstBackgrounds = arrayListOf(
        R.drawable.img_login_conta_background,
        R.drawable.img_login_cartao_background_2,
        R.drawable.img_login_cartao_background_3,
        R.drawable.img_login_cartao_background_4,
        R.drawable.img_login_cartao_background_5,
    )

    val secondBackgrounds = arrayListOf(
        R.drawable.img_login_cartao_background,
        R.drawable.img_login_cartao_background_2,
        R.drawable.img_login_cartao_background_3,
        R.drawable.img_login_cartao_background_4,
        R.drawable.img_login_cartao_background_5,
    )

    // Picks a random background from one list and removes it from the other
    fun pickBackground(isCadastro: Boolean): Int {
        return if (isCadastro) {
            firstBackgrounds.random(Random).also {
                // Nothing is removed when the id is absent: img_login_conta_background is only in
                // the first list, so picking it leaves the second list with all five.
                secondBackgrounds.remove(it)
            }
        } else {
            secondBackgrounds.random(Random).also { firstBackgrounds.remove(it) }
        }
    }
}
