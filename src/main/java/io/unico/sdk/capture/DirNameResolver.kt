package io.unico.sdk.capture

/** Resolves a directory's name ([ResolveDirName]). */
interface DirNameResolver {
    fun resolve(directory: DirEntry): String
}
