package app.storage.model

/**
 * The database key as stored in the "database" preferences: the encrypted key, the GCM iv and the
 * derivation salt, each Base64-encoded.
 */
data class Session(
    val cipherText: String,
    val iv: String,
    val salt: String
)
