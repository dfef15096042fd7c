/*
 * Wraps a single PersonIdentityModel from the userdata package as its only field.
 */
package app.data.local

import app.userdata.PersonIdentityModel

data class StatusRequestLocal(
    val statusRequestData: PersonIdentityModel
)
