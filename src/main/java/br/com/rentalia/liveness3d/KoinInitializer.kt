package br.com.rentalia.liveness3d

import android.content.Context
import androidx.startup.Initializer
import org.koin.core.Koin
import org.koin.core.KoinApplication
import user.usecase.LivenessKoinConfig

class KoinInitializer : Initializer<Koin> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    /**
     * No initializer runs first; the config is applied before the eager instances are created.
     */
    override fun create(context: Context): Koin =
        KoinApplication.init().apply { LivenessKoinConfig(context).invoke(this) }
            .also { it.createEagerInstances() }
            .koin
}
