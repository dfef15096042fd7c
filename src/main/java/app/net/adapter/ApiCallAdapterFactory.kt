package app.net.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import network.ApiResult
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets service functions return ApiResult<T> (suspend functions, whose calls Retrofit sees as
 * Call<ApiResult<T>>): the body is read as T and the outcome handed back as an ApiResult instead of
 * a thrown exception. Any other return type is left to the other adapters.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        return ApiResultCallAdapter<Any>(getParameterUpperBound(0, resultType))
    }
}
