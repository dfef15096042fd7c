/*
 * A Boolean callback that ignores its argument, usable as CopyQualaLinCodeAction's onCopied.
 */
package app.productdetail

val NoOpBooleanAction: (Boolean) -> Unit = {}
