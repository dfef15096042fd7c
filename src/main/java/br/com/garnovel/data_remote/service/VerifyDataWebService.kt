/*
 * Declares one Retrofit GET that checks an email, with a flag for the e-commerce lookup, on a path
 * relative to the base URL.
 */
package br.com.garnovel.data_remote.service

import api.response.GenericResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface VerifyDataWebService {

    @GET("cliente/api/VerificarDados/VerificarEmail")
    suspend fun verifyEmail(
        @Query("Email") email: String,
        @Query("ConsultaEcom") consultEcommerce: Boolean
    ): GenericResponse<Boolean>
}
