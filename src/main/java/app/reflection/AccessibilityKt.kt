/*
 * True only when each existing JVM member behind the receiver (field, getter and, for mutable
 * properties, setter) has isAccessible set; an absent member counts as accessible.
 */
package app.reflection

import app.reflection.property.e0_2
import kotlin.reflect.KMutableProperty

@Suppress("DEPRECATION")
internal fun e0_2.isPropertyAccessible(): Boolean {
    if (this is KMutableProperty<*>) {
        return javaField?.isAccessible ?: true &&
                getter.javaMethod()?.isAccessible ?: true &&
                setter.javaMethod()?.isAccessible ?: true
    }
    return javaField?.isAccessible ?: true && getter.javaMethod()?.isAccessible ?: true
}
