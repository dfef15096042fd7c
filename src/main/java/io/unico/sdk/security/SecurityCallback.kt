package io.unico.sdk.security

import kotlin.reflect.KClass

object SecurityCallback {

    private val values = mutableMapOf<KClass<*>, Lazy<Any?>>()

    /**
     * Registers a factory for [key]; the instance is created on first lookup.
     */
    @JvmStatic
    fun <T : Any> getSecurityResult(
        key: KClass<T>,
        function: () -> T
    ) {
        values[key] = lazy { function() }
    }

    @JvmStatic
    fun getViewModel(
        list: List<DeviceInfoCallback>
    ) {
        list.forEach {
            it.onDeviceInfo()
        }
    }

    /**
     * Returns the instance registered for [key], or null if none was registered.
     */
    @JvmStatic
    fun <T : Any> values(
        key: KClass<T>
    ): Any? {
        val instance = values[key]?.value
        return instance
    }

}
