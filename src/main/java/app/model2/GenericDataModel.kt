/*
 * Holds an optional value string and guid, both defaulting to null.
 */
package app.model2

data class GenericDataModel(
    val value: String? = null,
    val guid: String? = null,
)
