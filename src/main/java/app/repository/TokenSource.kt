package app.repository

import kotlinx.coroutines.flow.Flow

interface TokenSource {
    /**
     * Emits the token as a String and takes no selector.
     */
    fun getReminder3DigitToken(): Flow<String>
}
