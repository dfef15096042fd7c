package io.unico.sdk.capture

/** Where the host declares the capture SDK's project: its manifest meta-data, an activity or a provider. */
enum class ProjectId {
    META_DATA,
    ACTIVITY,
    PROVIDER,
}
