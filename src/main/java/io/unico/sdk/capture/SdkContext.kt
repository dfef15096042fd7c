package io.unico.sdk.capture

import android.content.Context
import android.content.ContextWrapper

/** The context the capture SDK works in: the host's context, wrapped. */
class SdkContext(base: Context) : ContextWrapper(base)
