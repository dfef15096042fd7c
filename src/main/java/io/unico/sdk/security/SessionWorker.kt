/*
 * Collects security inputs in a fixed order and sends them to SecurityApi. loadSecurityInfo runs
 * the app, device-id and result-key sources one after another, then builds a single request map.
 * That map is used for both the view-model lookup and the final fetch. It merges the three source
 * outputs, reports the fetched result's identifier, and returns the result. An exception thrown at
 * any step stops the remaining steps, so nothing is reported.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeState

class SessionWorker(
    private val appSource: AppSource,
    private val viewModelProvider: ViewModelProvider,
    private val deviceIdSource: DeviceIdSource,
    private val securityResultProvider: SecurityResultProvider,
    private val securityInfoProvider: SecurityInfoProvider,
    private val resultCombiner: ResultCombiner,
    private val eventReporter: SecurityEventReporter,
    private val securityApi: SecurityApi,
) : SecurityService {
    companion object {
        private const val KEY_MASK: ULong = 0x9C1D8449B7F74E80u
        private val seedLong: Long = -2626132884467863397L
    }

    // Decrypts an obfuscated string into out1[0]; the first four decoded chars serve as the rolling key
    private fun decode(encoded: String, count: Int, out1: Array<Any?>) {
        val chars = encoded.toCharArray()
        val state = DecodeState()
        val decoded = io.unico.sdk.capture.CipherState.prepare(seedLong xor KEY_MASK.toLong(), chars, count)
        val xorKey = seedLong xor KEY_MASK.toLong()
        state.index = 4
        while (state.index < decoded.size) {
            val index = state.index
            val offset = index - 4
            state.offset = offset
            decoded[index] = (decoded[index].code.toLong() xor decoded[index % 4].code.toLong()
                    xor (offset * xorKey)).toInt().toChar()
            state.index = index + 1
        }
        out1[0] = String(decoded, 4, decoded.size - 4)
    }

    override suspend fun loadSecurityInfo(): SecurityResult {
        val errorDetails = appSource.execute()
        val moduleState = deviceIdSource.execute()
        val resultKey = securityResultProvider.execute()
        val requestMap = securityInfoProvider.requestMap()
        // The same requestMap object goes to getResult here and to securityApi.fetch below, so
        // both calls see identical request data.
        val baseInfo = viewModelProvider.getResult(requestMap)
        // combine takes the values in the reverse of the order they were gathered (result key,
        // module state, then error details); keep this argument order.
        val mergedResult = resultCombiner.combine(resultKey, moduleState, errorDetails)
        // The content of the view-model result becomes the request settings for the API call.
        val requestSettings = baseInfo.content()
        val result = securityApi.fetch(requestMap, mergedResult, requestSettings)
        val success = result.getIdentifier()
        // Reporting happens only after fetch returns normally, so a thrown exception skips it.
        eventReporter.report(success)
        return result
    }
}
