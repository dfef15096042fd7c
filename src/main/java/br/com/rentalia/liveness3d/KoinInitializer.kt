package br.com.rentalia.liveness3d

import android.content.Context
import androidx.startup.Initializer
import ca0.b_2
import user.usecase.LivenessKoinConfig

class KoinInitializer : Initializer<Any> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    /**
     * No initializer runs first; the config is applied before a() is called.
     */
    override fun create(context: Context): Any =
        b_2().apply { LivenessKoinConfig(context).invoke(this) }
            .also { it.a() }
            .a
}
