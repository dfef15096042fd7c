/*
 * Pairs a user's data with the flow that it belongs to.
 */
package app.userdata

data class UserModel(
    val flow: UserFlow,
    val userData: UserDataModel,
)
