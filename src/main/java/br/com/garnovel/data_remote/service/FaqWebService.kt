/*
 * Declares the Retrofit calls for the FAQ feature: subjects of a category, paged questions of a
 * subject, text search over questions, a single question or subject by code, and posting a rating.
 * Every method sends the fixed header Origem with value 1. Every method also carries an absolute
 * URL, so Retrofit ignores the base URL of the instance that creates this interface. Reads wrap a
 * nullable payload in GenericResponse, so callers must handle an empty result as well as the
 * wrapper.
 */
package br.com.garnovel.data_remote.service

import app.faq.model.FaqQuestionResponse
import app.faq.model.FaqRatingRequest
import app.faq.model.TalnoToResponse
import api.response.GenericResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FaqWebService {

    @Headers("Origem: 1")
    @GET(" https://apigatewaygerenciamento.retail.example/faq/api/v2/assunto/{codigo}/perguntas")
    suspend fun getQuestionsBySubject(
        @Path("codigo") subjectCode: Int,
        @Query("Pagina") page: Int
    ): GenericResponse<List<FaqQuestionResponse>?>

    @Headers("Origem: 1")
    @GET(" https://apigatewaygerenciamento.retail.example/faq/api/v2/categoria/{codigo}/assuntos")
    suspend fun getSubjectsByCategory(
        @Path("codigo") categoryCode: Int
    ): GenericResponse<List<TalnoToResponse>?>

    /**
     * Only this search call targets a different gateway host from the rest. Page and item count
     * are both sent as query values, so the server decides how results are sliced.
     */
    @Headers("Origem: 1")
    @GET("https://apigateway.retail.example/faq/api/v2/pergunta")
    suspend fun getQuestionByDescription(
        @Query("descricao") description: String,
        @Query("Pagina") page: Int,
        @Query("QuantidadeItens") itemsQuantity: Int
    ): GenericResponse<List<FaqQuestionResponse>?>

    @Headers("Origem: 1")
    @GET(" https://apigatewaygerenciamento.retail.example/faq/api/v2/pergunta/{codigo}")
    suspend fun getQuestionsFaqCode(
        @Path("codigo") code: Int
    ): GenericResponse<FaqQuestionResponse?>

    @Headers("Origem: 1")
    @GET(" https://apigatewaygerenciamento.retail.example/faq/api/v2/assunto/{codigo}")
    suspend fun getSubjectsByCode(
        @Path("codigo") categoryCode: Int
    ): GenericResponse<TalnoToResponse?>

    @Headers("Origem: 1")
    @POST(" https://apigatewaygerenciamento.retail.example/faq/api/v2/avaliacao")
    suspend fun postSaveFaqRating(@Body faqRatingRequest: FaqRatingRequest): GenericResponse<Boolean>
}
