package app.data.source

import app.userdata.UserModel
import kotlinx.coroutines.flow.Flow

/** The signed-in user as stored on the device, with the session flags read through it. */
interface ItemsSource {
    fun setKeepSignedIn(keep: Boolean)
    fun setTermsAccepted(accepted: Boolean)
    fun hasAuthToken(): Boolean
    fun replaceUser(userModel: UserModel)
    fun insertUser(userModel: UserModel)
    fun updateUser(userModel: UserModel)
    fun isSignedIn(): Boolean
    fun isOnboardingDone(): Boolean
    fun observeUsers(): Flow<List<UserModel>>
}
