package app.events.rules

import android.util.Log
import jv.g0_2
import jv.r_2
import org.json.JSONObject
import ov.a_2
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds restrictive rules per event name, each mapping parameter keys to a rule type. Also holds
 * the event names that carry process_event_name.
 */
object RestrictiveRuleManager {
    private val TAG = RestrictiveRuleManager::class.java.canonicalName
    internal var enabled = false
    private val rules =
        ArrayList<Rule?>()
    private val processEventNames =
        CopyOnWriteArraySet<String>()

    fun fetchRules() {
        // Skipped once the crash shield has switched this object off
        if (a_2.b(this)) {
            return
        }
        try {
            try {
                val appSettings = r_2.h(uu.r_2.b(), false)
                    ?: return
                val rulesFromServer = appSettings.m
                // Missing settings or an empty rules string leave the current rules in place.
                if (rulesFromServer == null || rulesFromServer.isEmpty()) {
                    return
                }
                val jsonObject = JSONObject(rulesFromServer)
                // Old rules are cleared only after the JSON string has parsed.
                rules.clear()
                processEventNames.clear()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObject.getJSONObject(key)
                    if (value != null) {
                        val restrictiveParams =
                            value.optJSONObject("restrictive_param")
                        val restrictiveRule =
                            Rule(key, HashMap<String, String>())
                        if (restrictiveParams != null) {
                            val restrictiveParamMap =
                                g0_2.h(
                                    restrictiveParams
                                )
                            restrictiveRule.restrictiveParams = restrictiveParamMap
                            // Only events with restrictive_param get a rule. A process_event_name
                            // alone just records the event name.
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
            a_2.a(e, this)
        }
    }

    /**
     * Returns the rule type for the first rule matching both the event and the key. A null event
     * name or key never matches.
     */
    fun getMatchedRuleType(eventName: String?, key: String?): String? {
        if (a_2.b(this)) {
            return null
        }
        try {
            try {
                // The loop runs over a copy, so fetchRules clearing the list cannot change it
                // mid-loop.
                val immutableRules = ArrayList(rules)
                for (rule in immutableRules) {
                    if (rule == null || eventName != rule.eventName) {
                        continue
                    }
                    for (restrictiveKey in rule.restrictiveParams.keys) {
                        if (key == restrictiveKey) {
                            return rule.restrictiveParams.get(restrictiveKey)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "getMatchedRuleType failed", e)
            }
            return null
        } catch (e: Throwable) {
            a_2.a(e, this)
            return null
        }
    }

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
