/*
 * Sends REPORT tokens with MAP payloads to the InfoReporter and returns its result.
 */
package io.unico.sdk.security

class SignatureHookCheck(
    private val installInfo: InfoReporter
): HavenInfoHandler {

    private fun reportPayload(token: HavenInfo): Any {
        return when (token.payloadType) {
            HavenInfo.PayloadType.MAP -> {
                // A MAP token must carry a non-null payload, since the !! throws otherwise.
                val safeReport = token.payload!! as Map<String, String>
                installInfo.report(safeReport)
            }
        }
    }

    override fun handle(token: HavenInfo): Any {
        return when (token.action) {
            HavenInfo.Action.REPORT -> reportPayload(token)
        }
    }
}
