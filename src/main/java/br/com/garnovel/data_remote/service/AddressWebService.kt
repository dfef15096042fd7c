/*
 * Looks up addresses by postal code and finds postal codes from a street name. One lookup uses an
 * absolute URL; the other two resolve against the client's base URL.
 */
package br.com.garnovel.data_remote.service

import api.dto2.AddressResponse
import api.dto2.ZipCodeResponse
import api.response.GenericResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressWebService {
    companion object {
        const val SYSTEM_PATH = "endereco/api"
    }

    @GET("https://apigateway.retail.example/$SYSTEM_PATH/EnderecoLoginUnico/BuscarPorCep/{Cep}")
    suspend fun searchAccountCep(
        @Path("Cep") cep: String
    ): GenericResponse<AddressResponse>

    /**
     * The cep value replaces {Cep} in the path; Retrofit URL-encodes it by default.
     */
    @GET("BuscarPorCep/{Cep}")
    suspend fun searchCep(
        @Path("Cep") cep: String
    ): GenericResponse<AddressResponse>

    /**
     * Results are paged, so callers pass the page number in pagina alongside the street text.
     */
    @GET("BuscaCepPorLogradouro")
    suspend fun searchZipCodeByAddress(
        @Query("logradouro") address: String,
        @Query("pagina") page: Int
    ): GenericResponse<List<ZipCodeResponse>>
}
