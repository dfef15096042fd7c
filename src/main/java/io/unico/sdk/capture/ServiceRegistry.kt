package io.unico.sdk.capture

import io.unico.sdk.security.SecurityCallback
import kotlin.reflect.KClass

/**
 * The SDK's service locator, as the capture SDK calls it: modules ([Injectable]) register a
 * factory for each type they provide, and the SDK's components ask for an instance of a type
 * when they are built. The instances live in the security SDK's locator ([SecurityCallback]),
 * so that both SDKs find what either registered; each is made once, on its first lookup.
 * A lookup of a type that no module registered answers null; the callers report it.
 */
object ServiceRegistry {
    /** Lets each module register its factories. */
    @JvmStatic
    fun register(modules: List<Injectable>) {
        for (module in modules) {
            module.inject()
        }
    }

    /** Registers the factory that makes the instance of [type]; a later registration replaces it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun register(type: KClass<*>, factory: () -> Any?) {
        SecurityCallback.getSecurityResult(type as KClass<Any>, factory as () -> Any)
    }

    /** The instance of [type] from its registered factory, or null when none is registered. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> resolve(type: KClass<T>): T? = SecurityCallback.values(type) as T?

    @JvmStatic
    fun <T : Any> find(type: KClass<T>): T? = resolve(type)
}
