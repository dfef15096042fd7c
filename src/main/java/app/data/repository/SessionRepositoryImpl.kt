package app.data.repository

import app.data.source.SessionLocalDataSource
import app.repository.TokenSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Session Repository Implementation
 *
 * This repository implements data operations from TokenSource interface,
 * providing mechanisms to access session data used by the application.
 *
 */

// implements function from interface
class SessionRepositoryImpl(
    private val sessionLocalDataSource: SessionLocalDataSource
) : TokenSource {

    /**
     * The token is read on each collection, so every collector gets the value stored at that
     * moment. It may be empty.
     */
    override fun observeToken(): Flow<String> =
        flow {
            emit(sessionLocalDataSource.getApiUserToken())
        }
}
