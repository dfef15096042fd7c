package ui.cancelreason

import br.com.garnovel.feature_my_account.cancellation.reason_service_cancellation.SelectCancellationReasonCallback
import option.OptionButton
import q50.t_2
import v1.i_2
import y0.c1_2
import y0.t1_2
import z0.g_2
import androidx.compose.runtime.Composer

class ReasonListItems(
    private val items: List<Any?>,
    private val onSelect: (Int) -> Unit,
    flags: Int,
    private val selectedIndex: Int,
    private val reasons: List<Any?>
) : (g_2, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: g_2,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // dirty starts from the caller's bits and gains its own bits only where the caller left
        // them zero.
        var dirty = changed
        // 0xe covers the scope bits. 4 marks the scope as different, 2 as the same.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.I(scope)) 4 else 2) or changed
        }
        // 0x70 covers the index bits. 32 marks the index as different, 16 as the same.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.j(index)) 32 else 16)
        }
        // 146 = 2 + 16 + 128, so the first branch needs both scope and index reported unchanged.
        if ((dirty and 0x2db) == 146 && composer.s()) {
            composer.x()
        } else {
            // Throws ClassCastException if an entry is not a p50.j_2, and the label cast fails if
            // b is not a String.
            val item = items[index] as p50.j_2
            val label = item.b as String
            // Reuses the remembered click callback while handler and item are unchanged
            composer.e(511388516)
            val invalid = composer.I(onSelect) or composer.I(item)
            var onClick = composer.f()
            // A new callback is also built when the stored slot still holds Composer.Empty.
            if (invalid || onClick == Composer.Empty) {
                onClick = SelectCancellationReasonCallback(onSelect, item)
                composer.C(onClick)
            }
            composer.G()
            // Selection compares selectedIndex with the item's own a value, not with its position
            // in items.
            val reasonId = (item.a as Number).toInt()
            OptionButton.ActionButton(
                null,
                label,
                onClick as () -> Unit,
                selectedIndex == reasonId,
                false,
                false,
                null,
                false,
                null,
                composer,
                0,
                497
            )
            // Index is checked against t_2.f(reasons), not items. The match gets a 24f gap and
            // every other row gets 8f.
            val lastIndex = t_2.f(reasons)
            val modifier = i_2.a_2.a
            if (index == lastIndex) {
                composer.e(-8514983)
                c1_2.c(
                    t1_2.m(
                        modifier,
                        24f
                    ),
                    composer,
                    6
                )
                composer.G()
            } else {
                composer.e(-8514902)
                c1_2.c(
                    t1_2.m(
                        modifier,
                        8f
                    ),
                    composer,
                    6
                )
                composer.G()
            }
        }
    }
}
