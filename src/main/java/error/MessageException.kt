/*
 * Internal exception that passes only the given message to the Exception superclass.
 */
package error

internal class MessageException(msg: String) : Exception(msg)
