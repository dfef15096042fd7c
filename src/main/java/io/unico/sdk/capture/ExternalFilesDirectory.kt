package io.unico.sdk.capture

/** The external files directory, made by [ExternalFilesDirFactory]. */
class ExternalFilesDirectory
