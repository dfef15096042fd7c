package app.addresses

import app.theme2.LocalGarnovelColors
import app.theme2.LocalGarnovelTypography
import h1.q6_2
import k1.j_2
import w2.z_2
import y0.s_2

/**
 * Title text for one tracking step. The color is picked by dark theme first, then checked state,
 * so a checked step in dark mode still uses tone1.
 */
class GarnovelColumnTextLambda(
    val config: TrackingStepModel,
    val dark: Boolean
) : Function3<s_2, j_2, Int, Unit> {

    override fun invoke(scope: s_2, composer: j_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            val t = config
            val style = composer.y(LocalGarnovelTypography).bold.size14
            val color: Long
            if (dark) {
                // Each branch puts its color read between its own keyed call and G(); keep every
                // pair in the same branch.
                composer.e(1030311933)
                color = composer.y(LocalGarnovelColors).two.tone1
                composer.G()
            } else if (t.hasChecked) {
                composer.e(1030312018)
                color = composer.y(LocalGarnovelColors).secondary.light
                composer.G()
            } else {
                composer.e(1030312081)
                color = composer.y(LocalGarnovelColors).neutral.gray2
                composer.G()
            }
            q6_2.c(
                t.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                z_2.a(style, color, 0L, null, null, null, 262142), composer, 0, 0, 32766
            )
        }
    }
}
