/*
 * Serves feature flags and web-view settings from Firebase Remote Config behind the LocalStore
 * interface. awaitIdle sets string defaults and starts a fetch. If the realtime flag is on, that
 * fetch subscribes to config updates. commitBatch and writeBatch share the flagKeys set and the
 * single listener: commitBatch records keys and a reporter, and starts a fetch when a key is among
 * the updated keys stored in sharedPrefs. encodeKey and decodeKey pick a named entry from a JSON
 * list held under a config key, falling back to an embedded copy.
 */
package account.address

import app.data.source.CardDataSource
import app.format.ErrorReporter
import app.service.LocalStore
import app.webview.dto.WebViewConfigResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking

class RemoteConfigRepository(
    private val remoteConfig: FirebaseRemoteConfig,
    val sharedPrefs: CardDataSource
): LocalStore {

    /**
     * The one reporter told which keys were refreshed; the fetch callback reads it only when it
     * fires, so a reporter cleared by writeBatch before then gets no report.
     */
    private var listener: ErrorReporter? = null
    /**
     * Built once so Gson keeps the element type WebViewConfigResponse, which a plain List class
     * would lose to erasure.
     */
    private val flagType = object : TypeToken<List<WebViewConfigResponse>>() {}.type
    /**
     * Grows in commitBatch and shrinks in writeBatch; being a set, a key committed twice is held
     * once.
     */
    val flagKeys = mutableSetOf<String>()

    // Registers the default values, then fetches the remote config and subscribes to realtime updates.
    @Throws(InterruptedException::class)
    override fun awaitIdle() {
        // Holds the caller's thread until the block ends; the block does not wait on the Task from
        // setDefaultsAsync, so the fetch below starts without waiting for defaults to be set.
        runBlocking {
            val defaultValues = mapOf(
                "gerenciador_web_view_ecommerce" to """
                    [
                       {
                           "name": "HOME_URL",
                           "value": "https://www.store.example"
                       },
                       {
                           "name": "UTM_SOURCE",
                           "value": "?utm_source=SuperAppStore"
                       },
                       {
                           "name": "USER_AGENT",
                           "value": "SuperApp/${'$'}(version) (Android; ${'$'}(android_version)) Webview Mobile Reject"
                       },
                       {
                           "name": "CARD_REDIRECT",
                           "value": "https://www.store.example/cartao;                    https://www.store.example/store-app;                    https://cliente.store.example/Portal/Cartao/Consulta;                    https://cliente.store.example/Portal/Cartao/Informacoes"
                       },
                       {
                           "name": "HELP_REDIRECT",
                           "value": "https://cliente.store.example/Portal/Atendimento/Sac;"
                       },
                       {
                           "name": "MY_ACCOUNT_REDIRECT",
                           "value": "https://www.store.example/customer/account/login/;                    https://www.store.example/customer/account/;                    https://www.store.example/customer/account/create/;"
                       },
                       {
                           "name": "MY_ORDERS_REDIRECT",
                           "value": "https://meuspedidos.apps.store.example/;"
                       },
                       {
                           "name": "LOGIN_REDIRECT",
                           "value": "https://www.store.example/LoginUnico/Account/Auto?device_id=deviceIdValue&secure_token=userWebTokenValue&co=false&redirect_url=redirectUrlValue"
                       }
                    ]""".trimIndent(),
                "gerenciador_web_view_chat" to """
                    [
                       {
                           "name": "HOME_CHAT_BOT_URL",
                           "value": "https://prime.altubots.com/chats/store/YOUR_CHAT_BOT_ID/index.html"
                       },
                       {
                           "name": "HOME_CHAT_SAC_URL",
                           "value": "https://prime.altubots.com/chats/store/YOUR_CHAT_BOT_ID/index.html"
                       },
                       {
                           "name": "USER_AGENT",
                           "value": "SuperApp/${'$'}(version) (Android; ${'$'}(android_version)) Webview Mobile Reject"
                       },
                       {
                           "name": "CARD_REDIRECT",
                           "value": "https://prime.altubots.com/chats/store/YOUR_CHAT_BOT_ID/www.store.example/store-app;"
                       },
                       {
                           "name": "ECOMMERCE_REDIRECT",
                           "value": "https://prime.altubots.com/chats/store/YOUR_CHAT_BOT_ID/www.store.example;"
                       }
                    ]""".trimIndent(),
                "flag_realtime_remote_config" to false,
                "flag_atualizacao_cadastral" to false,
                "flag_solicitacao_cartao" to false,
                "flag_solicitacao_limite" to false,
                "flag_pix" to true,
                "flag_payment_with_bank" to true,
                "flag_pix_caminhao" to true,
                "flag_pagamento_cartao_garnovel" to true,
                "teste_ab_pagamento_renegociacao" to false,
                "flag_card_live" to 0,
                "flag_card_unlock" to false,
                "flag_birthday_truck_special_draw" to 0,
                "flag_ecommerce_enabled_live" to true
            )

            // Defaults are stored as strings
            val stringDefaults = HashMap<String, Any>()
            // Example: false becomes "false", 0 becomes "0" and the JSON text passes unchanged; a
            // ByteArray would be decoded as text, not printed as an array reference.
            for ((key, value) in defaultValues) {
                if (value is ByteArray) {
                    stringDefaults[key] = String(value)
                    continue
                }
                stringDefaults[key] = value.toString()
            }
            // Bad defaults are logged by Firebase and skipped rather than thrown, so awaitIdle
            // still goes on to the fetch.
            remoteConfig.setDefaultsAsync(stringDefaults)
        }
        // With subscribeRealtime = true the success callback checks flag_realtime_remote_config
        // instead of reporting to listener.
        fetchConfigUpdates(subscribeRealtime = true)
    }

    /**
     * With only defaults set, flag_card_live and flag_birthday_truck_special_draw read as 0 here.
     */
    override fun getTimestamp(key: String): Long =
        getConfigValue(key).asLong()

    /**
     * The parameter shadows the field, hence this.flagKeys. Returns false when a fetch was
     * started, true otherwise, including when no updated keys are stored. Example: stored
     * {flag_pix} and requested [flag_pix, flag_card_unlock] overlap in flag_pix, so it fetches and
     * returns false.
     */
    override fun commitBatch(flagKeys: List<String>, reporter: ErrorReporter?): Boolean {
        this.flagKeys.addAll(flagKeys)
        listener = reporter

        return if (sharedPrefs.getUpdatedConfigKeys()?.intersect(flagKeys.toSet())?.isNotEmpty() == true) {
            fetchConfigUpdates(flagKeys)
            false
        } else true
    }

    /**
     * Returns the flag's value, not whether the key exists: a key holding "false" gives false.
     */
    override fun hasKey(key: String): Boolean =
        getConfigValue(key).asBoolean()

    override fun writeBatch(flagKeys: List<String>, reporter: ErrorReporter?) {
        // Only the current reporter, or a null one, may end the batch; a call from any other
        // reporter changes nothing.
        if (reporter != null && reporter != listener) return

        // Removes just these keys; keys from other commits stay, though the listener is cleared
        // for all.
        this.flagKeys -= flagKeys
        listener = null
    }

    /**
     * Returns the entry named configKey in the ecommerce list, or "" if none matches; if reading
     * or parsing the remote value throws, the embedded copy is searched instead.
     */
    override fun encodeKey(configKey: String): String {
        return try {
            findWebViewValue("gerenciador_web_view_ecommerce", configKey)
        } catch (t: Throwable) {
            findWebViewValue("gerenciador_web_view_ecommerce", configKey, """
                [
                   {
                       "name": "HOME_URL",
                       "value": "https://www.store.example"
                   },
                   {
                       "name": "UTM_SOURCE",
                       "value": "?utm_source=SuperAppStore"
                   },
                   {
                       "name": "USER_AGENT",
                       "value": "SuperApp/${'$'}(version) (Android; ${'$'}(android_version)) Webview Mobile Reject"
                   },
                   {
                       "name": "CARD_REDIRECT",
                       "value": "https://www.store.example/cartao;                    https://www.store.example/store-app;                    https://cliente.store.example/Portal/Cartao/Consulta;                    https://cliente.store.example/Portal/Cartao/Informacoes"
                   },
                   {
                       "name": "HELP_REDIRECT",
                       "value": "https://cliente.store.example/Portal/Atendimento/Sac;"
                   },
                   {
                       "name": "MY_ACCOUNT_REDIRECT",
                       "value": "https://www.store.example/customer/account/login/;                    https://www.store.example/customer/account/;                    https://www.store.example/customer/account/create/;"
                   },
                   {
                       "name": "MY_ORDERS_REDIRECT",
                       "value": "https://meuspedidos.apps.store.example/;"
                   },
                   {
                       "name": "LOGIN_REDIRECT",
                       "value": "https://www.store.example/LoginUnico/Account/Auto?device_id=deviceIdValue&secure_token=userWebTokenValue&co=false&redirect_url=redirectUrlValue"
                   }
                ]""".trimIndent())
        }
    }

    /**
     * Same lookup as encodeKey, against the chat list and its embedded copy.
     */
    override fun decodeKey(configKey: String): String {
        return try {
            findWebViewValue("gerenciador_web_view_chat", configKey)
        } catch (t: Throwable) {
            findWebViewValue("gerenciador_web_view_chat", configKey, """
                [
                   {
                       "name": "HOME_CHAT_BOT_URL",
                       "value": "https://prime.altubots.com/chats/store/YOUR_CHAT_BOT_ID/index.html"
                   },
                   {
                       "name": "HOME_CHAT_SAC_URL",
                       "value": "https://prime.altubots.com/chats/store/YOUR_CHAT_BOT_ID/index.html"
                   },
                   {
                       "name": "USER_AGENT",
                       "value": "SuperApp/${'$'}(version) (Android; ${'$'}(android_version)) Webview Mobile Reject"
                   },
                   {
                       "name": "CARD_REDIRECT",
                       "value": "https://prime.altubots.com/chats/store/YOUR_CHAT_BOT_ID/www.store.example/store-app;"
                   },
                   {
                       "name": "ECOMMERCE_REDIRECT",
                       "value": "https://prime.altubots.com/chats/store/YOUR_CHAT_BOT_ID/www.store.example;"
                   }
                ]""".trimIndent())
        }
    }

    /**
     * Callbacks run after the Task completes. Success removes the stored updated_config_keys
     * entry, so commitBatch returns true until new keys are stored. Failures only go to
     * Crashlytics and never reach listener.
     */
    fun fetchConfigUpdates(keys: List<String> = listOf(), subscribeRealtime: Boolean = false) {
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                sharedPrefs.remove("updated_config_keys")
                if (subscribeRealtime) {
                    // Reads the value just activated, so this fetch, or the default "false",
                    // decides whether realtime updates are subscribed.
                    when (hasKey("flag_realtime_remote_config")) {
                        true -> {
                            remoteConfig.addOnConfigUpdateListener(ConfigUpdateListener(this))
                        }
                        // Ends only this callback: no update listener is added and nothing is
                        // reported.
                        false -> return@addOnSuccessListener
                    }
                }
                else listener?.report(keys)
            }
            .addOnFailureListener { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    private fun getConfigValue(key: String): FirebaseRemoteConfigValue =
        remoteConfig.getValue(key)

    /**
     * A given webViewDefaultValue is parsed instead of the remote value. The first entry whose
     * name matches wins; a missing entry or null value yields "". Parse errors reach the caller.
     */
    fun findWebViewValue(key: String, webViewKey: String, webViewDefaultValue: String? = null) = Gson()
        .fromJson<List<WebViewConfigResponse>>(webViewDefaultValue ?: getConfigValue(key).asString(), flagType)
        .find { webViewKey == it.name }
        ?.value.orEmpty()

}
