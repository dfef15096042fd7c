/*
 * Chooses a DeviceInfoSource by SDK level: API 23 (M) and newer get DeviceInfoSourceApi23, older
 * ones get LegacyDeviceInfoSource, and both are built from the given Context.
 */
package io.unico.sdk.capture

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

class DeviceInfoSourceFactory(
    private val sdkVersionProvider: SdkVersionProvider,
) {

    // Public Methods ----------------------------------------------------------------------------

    @SuppressLint("NewApi")
    fun create(context: Context): DeviceInfoSource =
        if (sdkVersionProvider.sdkInt() >= Build.VERSION_CODES.M) {
            DeviceInfoSourceApi23(context)
        } else {
            LegacyDeviceInfoSource(context)
        }

}
