/*
 * Declares a key type whose identity is carried by a single string value.
 */
package qualifier

interface Qualifier {
    val value: String
}
