package io.unico.sdk.capture

/** Registers the [DirNameResolver] that [ResolveDirName] looks up. */
class DirModule : Injectable {
    override fun inject() {
        ServiceRegistry.register(DirNameResolver::class) {
            object : DirNameResolver {
                override fun resolve(directory: DirEntry): String = directory.name
            }
        }
    }
}
