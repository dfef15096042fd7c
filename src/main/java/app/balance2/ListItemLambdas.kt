package app.balance2

import y0.c1_2
import y0.t1_2

/**
 * Each lambda is created once when the object initializes and is held in a field, so all callers
 * share the same instance.
 */
object ListItemLambdas {
    @JvmField
    val loadingItemLambda: r1.a_2 = r1.b_2.c(
        1878847355,
        { _: z0.g_2, _: Int, composer: k1.j_2, changed: Int ->
            // Skip when the inputs are unchanged and the composer allows skipping
            if ((changed and 0x281) == 128 && composer.s()) {
                composer.x()
            } else {
                mq.b_2.a(c1_2.i(v1.i_2.a_2.a, 16, 4), null, null, null, null, true, null, composer, 196614, 94)
            }
        }, false
    )

    /**
     * This lambda takes no leading parameter, so its skip test uses a different mask from the
     * other two. Each mask must match its own lambda's parameter list.
     */
    @JvmField
    val dividerItemLambda: r1.a_2 = r1.b_2.c(
        -1818980002,
        { composer: k1.j_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.x()
            } else {
                z0.f_2.b(
                    c1_2.l(v1.i_2.a_2.a, 0f, 12, 0f, 0f, 13),
                    null, null, false, null, null, null, false,
                    SpacedListBuilder.instance,
                    composer, 100663302, 254
                )
            }
        }, false
    )

    @JvmField
    val spacerItemLambda: r1.a_2 = r1.b_2.c(
        -1798501756,
        { _: z0.g_2, composer: k1.j_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.s()) {
                composer.x()
            } else {
                c1_2.c(t1_2.j(v1.i_2.a_2.a, 12), composer, 6)
            }
        }, false
    )
}
