/*
 * Computes the KClass a Kotlin type erases to on the JVM. A KClass is its own erasure. A type
 * parameter takes the erasure of a chosen upper bound, recursing through bounds that are
 * themselves parameters, or Any when it has none; for T : CharSequence the result is CharSequence.
 * A missing or other classifier throws q0_2.
 */
package app.reflection

import app.reflection.property.q0_2
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import module.descriptors.e_2

@Suppress("DEPRECATION")
internal val KType.jvmErasure: KClass<*>
    get() = classifier?.erasure() ?: throw q0_2("Cannot calculate JVM erasure for type: $this")

internal fun KClassifier.erasure(): KClass<*> =
    when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            // first upper bound whose class descriptor kind is neither 2 nor 5, else the first upper bound
            val upperBound = upperBounds.firstOrNull { type ->
                val descriptor = (type as KTypeImpl).a.X0().o()
                descriptor is e_2 && descriptor.A() != 2 && descriptor.A() != 5
            } ?: upperBounds.firstOrNull()
            upperBound?.jvmErasure ?: Any::class
        }
        else -> throw q0_2("Cannot calculate JVM erasure for type: $this")
    }
