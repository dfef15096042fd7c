package io.unico.sdk.capture

/**
 * The colours of the document capture screen (DocumentXActivity), 0 where the host set none.
 */
class SelfieCameraCallback(
    val bottomBackgroundColor: Int = 0,
    val statusTextColor: Int = 0,
    val buttonBackgroundColor: Int = 0,
    val buttonIconColor: Int = 0,
    val frameColor: Int = 0
)
