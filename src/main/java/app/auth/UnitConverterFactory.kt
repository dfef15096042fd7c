package app.auth

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Closes and discards the response body of calls whose result type is [Unit]. */
object UnitConverterFactory : Converter.Factory() {
    /**
     * Returning null hands other result types to the next registered converter.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == Unit::class.java) UnitResponseConverter else null
    object UnitResponseConverter : Converter<ResponseBody, Unit> {
        /**
         * Closing without reading frees the connection; the body's content is discarded.
         */
        override fun convert(value: ResponseBody) = value.close()
    }
}
