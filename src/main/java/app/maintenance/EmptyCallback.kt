/*
 * A no-op callback, usable wherever a () -> Unit is required.
 */
package app.maintenance

internal val EmptyCallback: () -> Unit = {}
