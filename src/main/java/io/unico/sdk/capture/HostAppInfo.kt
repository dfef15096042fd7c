package io.unico.sdk.capture

import android.content.pm.PackageManager

/** The host app's package, with the SDK's settings. */
class HostAppInfo(val settings: SdkSettings, val packageManager: PackageManager, val packageName: String)
