package account.address

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class ConfigUpdateListener(private val owner: RemoteConfigRepository) :
    com.google.firebase.remoteconfig.ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        val remoteUpdatedKeys = configUpdate.updatedKeys
        val flagsKeys = owner.flagKeys
        val sp = owner.sharedPrefs
        // If any updated key is a flag, every updated key is fetched, not just the flagged ones.
        val keysInter = remoteUpdatedKeys intersect flagsKeys
        if (keysInter.isNotEmpty()) {
            owner.fetchConfigUpdates(remoteUpdatedKeys.toList(), false)
        } else {
            // Remember the updated keys so they can be handled later
            try {
                // When nothing is stored yet, getUpdatedConfigKeys gives null and nothing is
                // saved; the set write drops duplicates.
                val readKeys = sp.getUpdatedConfigKeys()?.toMutableList()
                readKeys?.addAll(remoteUpdatedKeys)
                readKeys?.let { sp.setUpdatedConfigKeys(it.toSet()) }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
