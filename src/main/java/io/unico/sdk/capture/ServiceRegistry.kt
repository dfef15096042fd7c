package io.unico.sdk.capture

import kotlin.reflect.KClass

/**
 * The SDK's service locator: modules ([Injectable]) register a factory for each type they
 * provide, and the SDK's components ask for an instance of a type when they are built.
 * A lookup of a type that no module registered answers null; the callers report it.
 */
object ServiceRegistry {
    private val factories: MutableMap<KClass<*>, () -> Any?> = java.util.concurrent.ConcurrentHashMap()

    /** Lets each module register its factories. */
    @JvmStatic
    fun register(modules: List<Injectable>) {
        for (module in modules) {
            module.inject()
        }
    }

    /** Registers the factory that makes instances of [type]; a later registration replaces it. */
    @JvmStatic
    fun register(type: KClass<*>, factory: () -> Any?) {
        factories[type] = factory
    }

    /** A new instance of [type] from its registered factory, or null when none is registered. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> resolve(type: KClass<T>): T? = factories[type]?.invoke() as T?

    @JvmStatic
    fun <T : Any> find(type: KClass<T>): T? = resolve(type)
}
