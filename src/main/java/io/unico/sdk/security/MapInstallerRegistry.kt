package io.unico.sdk.security

class MapInstallerRegistry(private val values: MutableMap<String, Installer>) :
    InstallerRegistry {
    override fun values(): List<Installer> = values.values.toList()

    // Keyed by the class's simple name, or by the hash code when it has none.
    override fun register(installer: Installer): Installer = installer.also {
        values[it::class.java.kotlin.simpleName ?: it.hashCode().toString()] = it
    }
}
