/*
 * Looks up the JVM Field behind a property and the Method behind a function; the result is null
 * when unavailable or, for functions, when the member is not a Method.
 */
package app.reflection

import java.lang.reflect.Field
import java.lang.reflect.Method
import app.reflection.property.y0_2
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

internal val KProperty<*>.javaField: Field?
    @Suppress("DEPRECATION")
    get() = y0_2.c(this)?.f?.value

internal fun KFunction<*>.javaMethod(): Method? =
    y0_2.a(this)?.a()?.z() as? Method
