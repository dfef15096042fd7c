/*
 * Holds the single non-null termOfAdhesion string as an immutable value.
 */
package service

data class HireRalviRixModel(

    val termOfAdhesion: String

)
