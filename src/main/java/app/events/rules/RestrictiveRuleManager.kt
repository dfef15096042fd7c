/*
 * Parses a JSON rule set from the fetched app settings into per-event rules that map parameter
 * names to a rule type string, and answers lookups of that type by event name and parameter key.
 * The rule list starts empty and is filled only by fetchRules, so getMatchedRuleType returns null
 * until a fetch has succeeded. Each successful fetch clears and rebuilds both the rule list and
 * the set of event names. Both public methods run inside the crash shield, and return early once
 * isObjectCrashing reports this object.
 */
package app.events.rules

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveRuleManager {
    private val TAG = RestrictiveRuleManager::class.java.canonicalName
    internal var enabled = false
    /**
     * Holds one Rule per event key whose settings carry a restrictive_param object. Entries are
     * typed nullable, but fetchRules only ever adds non-null ones.
     */
    private val rules =
        ArrayList<Rule?>()
    /**
     * Event names whose settings contain a process_event_name key, whatever its value and whether
     * or not a restrictive_param entry exists.
     */
    private val processEventNames =
        CopyOnWriteArraySet<String>()

    fun fetchRules() {
        // Skipped once the crash shield has switched this object off
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            try {
                // A null settings result returns before anything is cleared, so the previous rules
                // stay in effect.
                val appSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                    ?: return
                val rulesFromServer = appSettings.restrictiveDataSetting
                if (rulesFromServer == null || rulesFromServer.isEmpty()) {
                    return
                }
                // Parsing happens before the clears, so a malformed string throws into the catch
                // below and keeps the old rules. An exception later in the loop, such as
                // getJSONObject meeting a non-object value, leaves the collections partly rebuilt.
                val jsonObject = JSONObject(rulesFromServer)
                rules.clear()
                processEventNames.clear()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObject.getJSONObject(key)
                    if (value != null) {
                        val restrictiveParams =
                            value.optJSONObject("restrictive_param")
                        // Example: {"purchase": {"restrictive_param": {"card": "1"}}} yields one
                        // Rule for purchase that maps card to 1.
                        val restrictiveRule =
                            Rule(key, HashMap<String, String>())
                        // Events without restrictive_param are not added to the rule list, though
                        // their name can still be recorded below.
                        if (restrictiveParams != null) {
                            val restrictiveParamMap =
                                Utility.convertJSONObjectToStringMap(
                                    restrictiveParams
                                )
                            restrictiveRule.restrictiveParams = restrictiveParamMap
                            rules.add(restrictiveRule)
                        }
                        if (value.has("process_event_name")) {
                            processEventNames.add(restrictiveRule.eventName)
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed settings are ignored
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    /**
     * Returns the value mapped to key in the first rule whose eventName matches, else null. A null
     * eventName or key never matches, so either one gives null. With the example rule, (purchase,
     * card) gives 1 and (purchase, name) gives null.
     */
    fun getMatchedRuleType(eventName: String?, key: String?): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            try {
                // Loops over a copy rather than over the shared list that fetchRules clears and
                // refills.
                val immutableRules = ArrayList(rules)
                for (rule in immutableRules) {
                    if (rule == null || eventName != rule.eventName) {
                        continue
                    }
                    // Key comparison is exact and case-sensitive.
                    for (restrictiveKey in rule.restrictiveParams.keys) {
                        if (key == restrictiveKey) {
                            return rule.restrictiveParams.get(restrictiveKey)
                        }
                    }
                }
            } catch (e: Exception) {
                // A logged exception falls through to the null result below.
                Log.w(TAG, "getMatchedRuleType failed", e)
            }
            return null
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return null
        }
    }

    /**
     * The constructor's map is only the initial value; fetchRules replaces it with the converted
     * restrictive_param map before it adds the rule.
     */
    class Rule internal constructor(
        val eventName: String,
        restrictiveParams: HashMap<String, String>
    ) {
        var restrictiveParams: Map<String, String>

        init {
            this.restrictiveParams = restrictiveParams
        }
    }
}
