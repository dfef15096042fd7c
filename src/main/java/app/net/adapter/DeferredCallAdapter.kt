package app.net.adapter

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class DeferredCallAdapter(
    @JvmField val type:Type
):Any(),
    CallAdapter<Any, ApiResultCall<*>> {
    /**
     * Each Retrofit call is wrapped in an ApiResultCall. The body type Retrofit converts comes from
     * responseType.
     */
    @Override
    public override fun adapt(
        call:Call<Any>
    ):ApiResultCall<*> {
        return ApiResultCall(call)
    }

    /**
     * Returns the type given at construction.
     */
    @Override
    public override fun responseType():Type {
        return this.type
    }
}
