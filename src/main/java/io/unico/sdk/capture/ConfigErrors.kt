package io.unico.sdk.capture

/** The errors a ConfigAssetReader reports while loading its configuration asset. */
enum class ConfigErrors {
    EMPTY_FILE_NAME,
    READ_FAILED,
}
