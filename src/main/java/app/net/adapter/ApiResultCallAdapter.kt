package app.net.adapter

import java.lang.reflect.Type
import network.ApiResult
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Reads the response body as [bodyType] and wraps each call in an [ApiResultCall].
 */
class ApiResultCallAdapter<T : Any>(private val bodyType: Type) : CallAdapter<T, Call<ApiResult<T>>> {
    override fun responseType(): Type = bodyType

    override fun adapt(call: Call<T>): Call<ApiResult<T>> = ApiResultCall(call)
}
