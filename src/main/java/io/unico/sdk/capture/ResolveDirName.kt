/*
 * Resolves a DirEntry to a directory name through the DirNameResolver that CacheDirLoader supplies
 * lazily from ServiceRegistry.
 */
package io.unico.sdk.capture


class ResolveDirName {
    init {
        // Registration happens before the first invoke, which is when the lazy resolver first
        // queries the registry.
        ServiceRegistry.register(listOf(DirModule()))
    }

    private val resolver: Lazy<DirNameResolver> = lazy(CacheDirLoader)

    private fun cacheDir(): DirNameResolver = resolver.value

    operator fun invoke(directory: DirEntry): String {
        return cacheDir().resolve(directory)
    }
}
