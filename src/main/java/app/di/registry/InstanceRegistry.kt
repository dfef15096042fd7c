package app.di.registry

import ca0.a_2
import ha0.e_2
import java.util.concurrent.ConcurrentHashMap

class InstanceRegistry(private val _koin: a_2) {

    /**
     * ConcurrentHashMap lets threads read and add shared instances without external locking.
     */
    private val sharedInstances = ConcurrentHashMap<String, Any>()

    private val factories = HashMap<Int, e_2<*>>()
}
