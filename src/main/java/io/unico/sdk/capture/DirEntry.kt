package io.unico.sdk.capture

/** A directory that [ResolveDirName] resolves the name of. */
class DirEntry(val name: String)
