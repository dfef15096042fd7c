/*
 * Defines an IllegalStateException subclass that takes only a message and adds nothing else.
 */
package module.descriptors

class ResolutionStateException(message: String) : IllegalStateException(message)
