package io.unico.sdk.capture

/** The capture SDK's settings, which the settings module registers and the host app's info reads. */
class SdkSettings
