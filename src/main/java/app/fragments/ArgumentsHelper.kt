package app.fragments

import android.os.Bundle

/**
 * Reads a Parcelable or Serializable argument of the given class; null when the bundle or the
 * key is missing or the value is of another class.
 */
object ArgumentsHelper {
    @JvmStatic
    fun <T> get(bundle: Bundle?, key: String, clazz: Class<T>): T? {
        @Suppress("DEPRECATION")
        val value = bundle?.get(key)
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }

    @JvmStatic
    fun <T> getParcelable(bundle: Bundle?, key: String, clazz: Class<T>): T? = get(bundle, key, clazz)

    @JvmStatic
    fun <T> getArgument(bundle: Bundle?, key: String, clazz: Class<T>): T? = get(bundle, key, clazz)
}

fun <T> Bundle?.getParcelableCompat(key: String, clazz: Class<T>): T? = ArgumentsHelper.get(this, key, clazz)

@JvmName("getParcelableCompatOf")
fun <T> getParcelableCompat(bundle: Bundle?, key: String, clazz: Class<T>): T? = ArgumentsHelper.get(bundle, key, clazz)
