package account.address

import reporting.ErrorReporter
import remoteconfig.ConfigError
import remoteconfig.ConfigUpdate
import remoteconfig.RemoteConfigListener

class ConfigUpdateListener(private val owner: RemoteConfigRepository) :
    RemoteConfigListener {
    override fun onConfigUpdate(configUpdate: ConfigUpdate) {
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
                // When nothing is stored yet, readKeys gives null and nothing is saved; the set
                // write drops duplicates.
                val readKeys = sp.readKeys()?.toMutableList()
                readKeys?.addAll(remoteUpdatedKeys)
                readKeys?.let { sp.writeKeys(it.toSet()) }
            } catch (e: Exception) {
                ErrorReporter.instance().report(e)
            }
        }
    }

    override fun onConfigError(error: ConfigError) {
        ErrorReporter.instance().report(error)
    }
}
