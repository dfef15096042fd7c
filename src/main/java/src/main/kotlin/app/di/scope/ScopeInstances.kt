package app.di.scope

import fa0.b_2
import ha0.c_2
import ha0.e_2
import java.util.UUID
import qualifier.a_2

/**
 * Registry of instance factories, identified by a random id.
 */
class ScopeInstances(
    val root: Boolean = false
) {
    /**
     * Equality and hashing use only this random id and ignore the registered contents.
     */
    val _id: String = UUID.randomUUID().toString()
    val singleFactories = HashSet<e_2<*>>()
    val factoriesByMapping = HashMap<String, c_2<*>>()
    val onCloseCallbacks = HashSet<a_2>()
    val toReleaseOnNextClear = ArrayList<Any>()

    fun registerFactory(instanceFactory: c_2<*>) {
        val typeDefinition = instanceFactory.a
        val mapping = b_2.a(typeDefinition.b, typeDefinition.c, typeDefinition.a_6)
        // A later factory with the same mapping replaces the earlier one.
        factoriesByMapping[mapping] = instanceFactory
    }

    fun addSingleFactory(instanceFactory: e_2<*>) {
        singleFactories.add(instanceFactory)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance is never equal.
        if (other == null || ScopeInstances::class.java != other::class.java) return false
        val that = other as ScopeInstances
        return _id == that._id
    }

    override fun hashCode(): Int = _id.hashCode()
}
