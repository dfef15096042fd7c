/*
 * Open base class holding one string value that subclasses may override.
 */
package io.unico.sdk.capture

open class DocumentCameraOpener(open val value: String)
