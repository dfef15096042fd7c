package io.unico.sdk.capture

class ResultConverter(private val source: CaptureResultValidator) :
    Transformer {
    override fun transform(`object`: Any?): Any {
        return convert(`object` as CaptureResult)
    }

    private fun convert(result: CaptureResult): Boolean {
        return source.validate(result)
    }
}
