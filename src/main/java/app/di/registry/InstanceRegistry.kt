/*
 * Keeps storage per Koin instance: a concurrent map of shared instances by string key and a plain
 * map of factories by Int key.
 */
package app.di.registry

import org.koin.core.Koin
import org.koin.core.instance.InstanceFactory
import java.util.concurrent.ConcurrentHashMap

class InstanceRegistry(private val _koin: Koin) {

    private val sharedInstances = ConcurrentHashMap<String, Any>()

    private val factories = HashMap<Int, InstanceFactory<*>>()
}
