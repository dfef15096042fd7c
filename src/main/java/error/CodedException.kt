/*
 * Internal exception constructed from a message and an integer code argument.
 */
package error

internal class CodedException(msg: String, code: Int) : Exception(msg)
