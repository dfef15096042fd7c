package io.unico.sdk.capture

/** One preference entry, as [PrefsSource] loads it. */
interface PrefsEntry
