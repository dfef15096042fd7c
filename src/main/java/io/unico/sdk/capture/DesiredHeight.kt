package io.unico.sdk.capture

/** The wallpaper's desired height that [HeightFormatter] formats. */
interface DesiredHeight
