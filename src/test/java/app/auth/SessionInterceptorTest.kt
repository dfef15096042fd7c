/*
 * Drives SessionInterceptor on one repository: storeSessionFromResponse writes a sign-in answer's
 * tokens into it, and addAuthHeaders reads them back as the Authorization header that
 * authorization() returns.
 */
package app.auth

import app.data.repository2.UserSessionRepositoryImpl
import app.storage.EncryptedPrefs
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Jobs 1, 18: every web call carries the session that the sign-in's answer handed out, the app's token before the site's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionInterceptorTest {

    private val session = UserSessionRepositoryImpl(EncryptedPrefs(RuntimeEnvironment.getApplication()))
    private val interceptor = SessionInterceptor(session)

    private fun authorization() =
        Request.Builder().url("http://127.0.0.1/").also(interceptor::addAuthHeaders).build().header("Authorization")

    @Test
    fun theSignInAnswerIsKeptAndItsBodyStillReadDownstream() {
        // access_token becomes the bearer, and refresh_token is stored apart; both sit under
        // result.
        val body = """{"result":{"access_token":"app-token","refresh_token":"refresh","access_token_web":"web-token"},"success":true}"""
        val response = Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body.toResponseBody(null)).build()

        // The body is read again after the interceptor has parsed it, so the interceptor has to
        // hand on a body that can still be read rather than the consumed one.
        assertEquals(body, interceptor.storeSessionFromResponse(response).body!!.string())
        assertEquals("refresh", session.getApiUserRefreshToken())
        assertEquals("Bearer app-token", authorization())
    }

    @Test
    fun theSitesTokenIsSentOnlyWithoutTheAppsToken() {
        session.setWebUserAccessToken("web-token")
        assertEquals("Bearer web-token", authorization())
        // Setting the app token after the web token swaps the header to it, which shows an order
        // of preference rather than an order of writing.
        session.setApiUserToken("app-token")
        assertEquals("Bearer app-token", authorization())
    }
}
