/*
 * Internal exception that takes a message, optionally with a parent exception as its cause.
 */
package error

internal class WrappedException: Exception {
    constructor(msg: String): super(msg)
    constructor(msg: String, parent: Exception): super(msg, parent)
}
