package io.unico.sdk.capture

/** The document activity the logger plugin's configuration is built with. */
class DocumentXActivity
