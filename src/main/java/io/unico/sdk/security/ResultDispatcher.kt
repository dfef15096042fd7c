/*
 * Casts the input to RankingResult. A non-null result is sent, together with the
 * AppSecResultException security result, to each operator from appOrigin.values(), and true is
 * returned; a null input returns null.
 */
package io.unico.sdk.security


class ResultDispatcher(private val appOrigin: HavenAppOrigin) : HavenRootCheck {
    override fun getViewModel(input: Any?): Boolean? {
        val result = input as RankingResult?
        return if (result != null) {
            for (operator in this.appOrigin.values()) {
                operator.values(ResultKeys.AppSecResultException.getSecurityResult(), result)
            }
            true
        } else {
            null
        }
    }

}
