/*
 * Exception with a fixed message saying a Koin application has already started.
 */
package error

class AlreadyStartedException() : Exception(
    "A Koin Application has already been started"
)
