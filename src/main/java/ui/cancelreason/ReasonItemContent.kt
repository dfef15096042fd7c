package ui.cancelreason

import v1.i_2
import y0.c1_2
import y0.t1_2
import z0.g_2
import androidx.compose.runtime.Composer

/**
 * Composable body that only adds an 8f c1_2.c element; the scope argument is never read.
 */
object ItemContent : (g_2, Composer, Int) -> Unit {
    override fun invoke(scope: g_2, composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            c1_2.c(t1_2.m(i_2.a_2.a, 8f), composer, 6)
        }
    }
}
