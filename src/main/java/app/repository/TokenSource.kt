/*
 * Streams the token as a nullable String, so an absent token arrives as null.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

interface TokenSource {
    fun observeToken(): Flow<String?>
}
