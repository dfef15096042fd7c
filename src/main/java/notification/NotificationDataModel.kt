/*
 * Serializable holder of two int values and a mutable, nullable argument string.
 */
package notification

import java.io.Serializable

data class NotificationDataModel(
    val destinationUri: Int = 0,
    val defaultFragmentId: Int = 0,
    var argumentValue: String? = null
) : Serializable
