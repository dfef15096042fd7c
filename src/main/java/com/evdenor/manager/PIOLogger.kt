package com.evdenor.manager

import android.util.Log

/** Log output of the in-app messaging code, under one tag. */
object PIOLogger {
    private const val TAG = "EvdeNor"

    @JvmStatic
    fun v(message: String?) {
        Log.v(TAG, message.orEmpty())
    }

    @JvmStatic
    fun d(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun w(message: String?) {
        Log.w(TAG, message.orEmpty())
    }
}
