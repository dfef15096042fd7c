/*
 * Lists, creates, updates and deletes delivery addresses, and sets the main address. The first
 * four methods share one endpoint path and differ only by HTTP verb. Every annotation holds an
 * absolute URL, so Retrofit ignores the client's base URL here.
 */
package br.com.garnovel.data_remote.service

import address.api.AddressPutRequest
import address.api.AddressRequest
import address.MyAddressResponse
import api.response.GenericResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AccountWebService {
    companion object {
        const val SYSTEM_PATH = "endereco/api"
    }

    @GET("https://apigateway.retail.example/$SYSTEM_PATH/EnderecoEntrega")
    suspend fun getAddresses(): GenericResponse<MyAddressResponse>

    @POST("https://apigateway.retail.example/$SYSTEM_PATH/EnderecoEntrega")
    suspend fun postAddress(@Body body: AddressRequest): GenericResponse<Boolean>

    @PUT("https://apigateway.retail.example/$SYSTEM_PATH/EnderecoEntrega")
    suspend fun putAddress(@Body body: AddressPutRequest): GenericResponse<Boolean>

    @DELETE("https://apigateway.retail.example/$SYSTEM_PATH/EnderecoEntrega")
    suspend fun deleteAddress(@Query("id") id: Int): GenericResponse<Boolean>

    @PUT("https://apigateway.retail.example/$SYSTEM_PATH/EnderecoEntrega/Padrao")
    suspend fun postNewMainAddress(@Query("idEndereco") id: Int): GenericResponse<Boolean>
}
