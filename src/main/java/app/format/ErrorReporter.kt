/*
 * Declares a single callback that receives a list of error messages.
 */
package app.format

interface ErrorReporter {
    fun report(errors: List<String>)
}
