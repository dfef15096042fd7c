/*
 * Keeps the Koin instance factories of one scope: registerFactory files each factory under Koin's
 * indexKey of its definition's primary type, qualifier and scope qualifier, and addSingleFactory
 * collects single-instance factories in a set. Equality and hash use only the random id, so two
 * registries with identical contents still differ.
 */
package app.di.scope

import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import java.util.UUID
import org.koin.core.qualifier.Qualifier

/**
 * Registry of instance factories, identified by a random id.
 */
class ScopeInstances(
    val root: Boolean = false
) {
    val _id: String = UUID.randomUUID().toString()
    val singleFactories = HashSet<SingleInstanceFactory<*>>()
    val factoriesByMapping = HashMap<String, InstanceFactory<*>>()
    val onCloseCallbacks = HashSet<Qualifier>()
    val toReleaseOnNextClear = ArrayList<Any>()

    fun registerFactory(instanceFactory: InstanceFactory<*>) {
        val typeDefinition = instanceFactory.beanDefinition
        val mapping = indexKey(typeDefinition.primaryType, typeDefinition.qualifier, typeDefinition.scopeQualifier)
        // A second factory with the same key replaces the first.
        factoriesByMapping[mapping] = instanceFactory
    }

    fun addSingleFactory(instanceFactory: SingleInstanceFactory<*>) {
        singleFactories.add(instanceFactory)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ScopeInstances::class.java != other::class.java) return false
        val that = other as ScopeInstances
        return _id == that._id
    }

    override fun hashCode(): Int = _id.hashCode()
}
