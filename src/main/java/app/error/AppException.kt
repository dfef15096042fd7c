package app.error

/**
 * Extends Throwable, not Exception, so catch (e: Exception) misses it.
 */
class AppException(message: String) : Throwable(message) {

}
