/*
 * An f0_2 that also implements h60.h_2 for one receiver type T. Its setter object is created on
 * demand and cached in k, and h() hands out that cached object. The setter's invoke(receiver,
 * value) forwards both arguments to w on the object held in k. Both constructors pass their
 * arguments straight to f0_2.
 */
package k60

import module.descriptors.o0_2

internal class y_2<T, V> : f0_2<T, V>, h60.h_2<T, V> {

    // The setter is created lazily on first access
    @JvmField
    val k: p50.f_2<a_2<T, V>> = p50.g_2.a(p50.h_2.PUBLICATION) { a_2(this) }

    constructor(
        container: s_2,
        name: String,
        signature: String,
        boundReceiver: Any?
    ) : super(container, name, signature, boundReceiver)

    constructor(container: s_2, descriptor: o0_2) : super(container, descriptor)

    override fun h(): h60.h_2.a_2<T, V> = k.value

    class a_2<T, V>(property: y_2<T, V>) : j0_2.c_2<V>(), h60.h_2.a_2<T, V> {
        @JvmField
        val e: y_2<T, V> = property

        override fun i(): j0_2<V> = e

        /**
         * This calls w on the instance held in k rather than on this, so every call goes through
         * the one cached setter.
         */
        override fun invoke(o: T, o1: V) {
            e.k.value.w(o, o1)
        }
    }
}
