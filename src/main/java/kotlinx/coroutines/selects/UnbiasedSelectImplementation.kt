/*
 * Subclasses SelectImplementation, passing null to its constructor, and overrides l, k and the
 * suspending g; each override ends by throwing NullPointerException.
 */
package kotlinx.coroutines.selects

import kotlin.coroutines.Continuation
import z50.n_2
import z50.o_2

/**
 * The constructor is protected, so only subclasses can create instances.
 */
internal open class UnbiasedSelectImplementation<R> protected constructor() : SelectImplementation<R>(null) {
    final override fun <Q> l(clause: SelectClause1<out Q>, block: n_2<in Q, in Continuation<R>, out Any?>) {
        throw NullPointerException()
    }

    final override fun k(impl: SelectClause0Impl, function: Function1<*, *>) {
        val clauseFunction: o_2<Any?, Any?, Any?, Any?> = kotlinx.coroutines.selects.a
        throw NullPointerException()
    }

    final override suspend fun g(): R {
        throw NullPointerException()
    }
}
