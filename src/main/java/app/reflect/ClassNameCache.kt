/*
 * Caches each KClass's Java class name in a shared concurrent map, so later calls skip the
 * reflective lookup.
 */
package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

@JvmField
val javaClassNames = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.javaClassName(): String {
    val name = javaClassNames[this]
    if (name != null) return name

    val realName = this.java.name
    // Threads that race here store the same string, so the result does not change.
    javaClassNames[this] = realName
    return realName
}
