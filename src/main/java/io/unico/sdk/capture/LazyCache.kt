/*
 * Holds one deferred factory per class key, run on the first get for that key; flushAll only
 * notifies each listener in order.
 */
package io.unico.sdk.capture

import kotlin.reflect.KClass

/**
 * Registry of lazily created values keyed by class.
 */
object LazyCache {

    private val cache: MutableMap<KClass<*>, Lazy<Any>> = mutableMapOf()

    @JvmStatic
    fun <T : Any> get(key: KClass<T>): Any? = cache[key]?.value


    @JvmStatic
    fun flushAll(list: List<FlushListener>) = list.forEach { it.onFlush()
    }


    @JvmStatic
    fun <T : Any> put(key: KClass<T>, function: () -> T) {
        // Putting an existing key replaces its value, even one already built.
        cache[key] = lazy { function.invoke() }
    }

}
