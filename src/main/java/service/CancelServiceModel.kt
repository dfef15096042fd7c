/*
 * Holds the one non-null term string of a service cancellation.
 */
package service

data class CancelServiceModel(

    val term: String

)
