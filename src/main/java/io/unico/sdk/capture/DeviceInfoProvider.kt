package io.unico.sdk.capture

import android.content.Context

/** Gives the device's information from its context; the loader hands it to the logger plugin. */
class DeviceInfoProvider(val context: Context) : HeightProvider
