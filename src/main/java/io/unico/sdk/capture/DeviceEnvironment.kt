package io.unico.sdk.capture

/** What the capture asks of the device's environment (DeviceEnvironmentChecker answers from the device). */
interface DeviceEnvironment {
    fun isExternalStorageInExpectedState(): Boolean

    fun hasNoKeyboard(): Boolean

    fun isSecureSettingEnabled(): Boolean
}
