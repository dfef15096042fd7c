/*
 * Delegates session flags to SessionLocalDataSource and stores users in UserDao after
 * EntityMapper.toEntity. setKeepSignedIn and isOnboardingDone both work on the card-password flag,
 * and setTermsAccepted and isSignedIn both work on the device-registered flag, so each pair shares
 * one stored value. observeUsers maps every list from the DAO through UserListCollector.
 */
package app.data.repository2

import app.userdata.UserModel
import app.data.source.ItemsSource
import app.data.source.SessionLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import storage.dao.RequestDao
import storage.dao.UserDao
import mapper.EntityMapper

class UserSessionRepository(
    private val sessionLocalStore: SessionLocalDataSource,
    private val userDao: UserDao,
    private val statusRequestDao: RequestDao,
) : ItemsSource {
    override fun setKeepSignedIn(keep: Boolean) = sessionLocalStore.setHasCardPassword(keep)

    override fun setTermsAccepted(accepted: Boolean) = sessionLocalStore.setDeviceRegistered(accepted)

    /**
     * Reports a token only when the stored API user token string has at least one character.
     */
    override fun hasAuthToken(): Boolean = sessionLocalStore.getApiUserToken().isNotEmpty()

    /**
     * The user deletion runs first and the stored status requests are cleared after it.
     */
    override fun replaceUser(userModel: UserModel) {
        userDao.deleteAll(EntityMapper.toEntity(userModel))
        statusRequestDao.clearRequests()
    }

    override fun insertUser(userModel: UserModel) {
        userDao.insert(EntityMapper.toEntity(userModel))
    }

    override fun updateUser(userModel: UserModel) {
        // updateUser makes the same insert call as insertUser, so the DAO's insert decides what
        // happens to an existing row.
        userDao.insert(EntityMapper.toEntity(userModel))
    }

    override fun isSignedIn(): Boolean = sessionLocalStore.isDeviceRegistered()

    override fun isOnboardingDone(): Boolean = sessionLocalStore.hasCardPassword()

    override fun observeUsers(): Flow<List<UserModel>> = flow {
        userDao.getAll().collect(UserListCollector(this))
    }
}
