package app.fragments

import androidx.lifecycle.n0_2
import androidx.lifecycle.r_2
import ka0.b_2

/**
 * Each call derives its result from store again, and nothing is cached here.
 */
class StoreViewModelFactory(val store: n0_2) : Function0<Any?> {
    override fun invoke(): Any? {
        val ownerList = r_2.a(store)
        return b_2.a(ownerList)
    }
}
