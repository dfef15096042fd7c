package app.data.repository2

import app.userdata.UserModel
import datasource.ItemsSource
import datasource.SessionLocalDataSource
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
    override fun setKeepSignedIn(keep: Boolean) = sessionLocalStore.setKeepSignedIn(keep)

    override fun setTermsAccepted(accepted: Boolean) = sessionLocalStore.setTermsAccepted(accepted)

    /**
     * An empty stored token counts as having no token.
     */
    override fun hasAuthToken(): Boolean = sessionLocalStore.getAuthToken().isNotEmpty()

    override fun replaceUser(userModel: UserModel) {
        userDao.deleteAll(EntityMapper.toEntity(userModel))
        // Status requests are cleared together with the user, so requests queued before the
        // replacement are not left behind for the next user.
        statusRequestDao.clearRequests()
    }

    override fun insertUser(userModel: UserModel) {
        userDao.delete(EntityMapper.toEntity(userModel))
    }

    override fun updateUser(userModel: UserModel) {
        userDao.insert(EntityMapper.toEntity(userModel))
    }

    override fun isSignedIn(): Boolean = sessionLocalStore.isSignedIn()

    override fun isOnboardingDone(): Boolean = sessionLocalStore.isOnboardingDone()

    /**
     * Each user list from the DAO is remapped by UserListCollector. An unknown status name makes
     * this flow throw.
     */
    override fun observeUsers(): Flow<List<UserModel>> = flow {
        userDao.getAll().collect(UserListCollector(this))
    }
}
