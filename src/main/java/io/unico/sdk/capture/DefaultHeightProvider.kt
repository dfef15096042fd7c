package io.unico.sdk.capture

import android.content.Context

/** The logger plugin's height provider until the loader hands it the device information. */
class DefaultHeightProvider(val context: Context) : HeightProvider
