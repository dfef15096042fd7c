/*
 * Two-receiver counterpart of y_2. The setter is built on demand and cached in k, and h() returns
 * it. Its H(first, second, value) forwards to w on that cached instance.
 */
package k60

import module.descriptors.o0_2

internal class z_2<D, E, V>(container: s_2, descriptor: o0_2) : g0_2<D, E, V>(
    container,
    descriptor
), h60.g_2<D, E, V> {

    // The setter is created lazily on first access
    @JvmField
    val k: p50.f_2<a_2<D, E, V>> = p50.g_2.a(p50.h_2.PUBLICATION) { a_2(this) }

    override fun h(): h60.g_2.a_2<D, E, V> = k.value

    class a_2<D, E, V>(property: z_2<D, E, V>) : j0_2.c_2<V>(),
        h60.g_2.a_2<D, E, V>, z50.o_2<D, E, V, Unit> {
        @JvmField
        val e: z_2<D, E, V> = property

        /**
         * This delegates to the instance cached in k rather than to this.
         */
        override fun H(o: D, o1: E, o2: V) {
            e.k.value.w(o, o1, o2)
        }

        override fun i(): j0_2<V> = e
    }
}
