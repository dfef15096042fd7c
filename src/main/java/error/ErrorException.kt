/*
 * Public exception that passes only its message string to Exception.
 */
package error

class ErrorException(msg: String) : Exception(msg)
