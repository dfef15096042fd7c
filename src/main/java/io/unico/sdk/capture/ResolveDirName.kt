package io.unico.sdk.capture

import q50.s_2

class ResolveDirName {
    init {
        ServiceRegistry.register(s_2.b(DirModule()))
    }

    private val resolver: Lazy<DirNameResolver> = lazy(CacheDirLoader)

    private fun cacheDir(): DirNameResolver = resolver.value

    operator fun invoke(directory: DirEntry): String {
        return cacheDir().resolve(directory)
    }
}
