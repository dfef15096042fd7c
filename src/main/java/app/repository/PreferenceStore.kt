/*
 * Holds one token string with a synchronous setter and a non-null getter.
 */
package app.repository

interface PreferenceStore {
    fun setToken(token: String)

    fun getToken(): String
}
