package io.unico.sdk.capture

/** The logger plugin's dialog handler until the loader hands it the capture session. */
class iAcessoBioSelfie : DialogHandler
