package app.net.adapter

import calls.DeferredCall
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class DeferredCallAdapter(
    @JvmField val type:Type
):Any(),
    CallAdapter<Any, DeferredCall<*>> {
    /**
     * Each Retrofit call is wrapped in a DeferredCall. The body type Retrofit converts comes from
     * responseType.
     */
    @Override
    public override fun adapt(
        call:Call<Any>
    ):DeferredCall<*> {
        return DeferredCall(call)
    }

    /**
     * Returns the type given at construction.
     */
    @Override
    public override fun responseType():Type {
        return this.type
    }
}
