/*
 * Adapts CaptureResultValidator to Transformer: the input is cast to CaptureResult and the
 * validator's Boolean returned.
 */
package io.unico.sdk.capture

import io.unico.sdk.security.Transformer

class ResultConverter(private val source: CaptureResultValidator) :
    Transformer<Any?, Any> {
    override fun transform(`object`: Any?): Any {
        return convert(`object` as CaptureResult)
    }

    private fun convert(result: CaptureResult): Boolean {
        return source.validate(result)
    }
}
