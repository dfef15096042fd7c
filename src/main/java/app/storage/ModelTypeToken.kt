package app.storage

import com.google.gson.reflect.TypeToken
import app.storage.model.Session

/**
 * Captures the Session type at runtime so Gson can deserialize it.
 */
class ModelTypeToken : TypeToken<Session>()
