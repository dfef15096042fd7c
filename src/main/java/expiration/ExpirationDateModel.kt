/*
 * Holds a mutable ArrayList of GenericDataModel entries for expiration dates.
 */
package expiration

import app.model2.GenericDataModel

data class ExpirationDateModel(
    val expirationDatesList: ArrayList<GenericDataModel>
)
