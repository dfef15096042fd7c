/*
 * Implements ContextSource over a privately held ContextBuilder and ContextSettings.
 */
package io.unico.sdk.capture

internal class RequestContext(
    private val builder: ContextBuilder,
    private val config: ContextSettings
) : ContextSource
