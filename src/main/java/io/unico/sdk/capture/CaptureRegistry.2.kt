package io.unico.sdk.capture

import kotlin.reflect.KClass

object CaptureRegistry {
  @JvmStatic
  fun <T : Any> register(
    classKey: KClass<T>,
    factory: () -> T,
  ) {
    listeners[classKey] = lazy { factory() }
  }

  @JvmStatic
  fun <T : Any> resolve(classKey: KClass<T>): Any? = listeners[classKey]?.value

  @JvmStatic
  fun injectAll(injectables: List<StickyInjectable>) {
    injectables.forEach { it.inject() }
  }

  private val listeners: MutableMap<KClass<*>, Lazy<Any?>> = LinkedHashMap()
}
