package br.com.garnovel.data_remote.service

import api.response.GenericResponse
import app.search.model.SearchSituationDataResponse
import solicitation2.SolicitationStepsDataRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Both paths are relative to the base URL; the id is encoded into the path segment.
 */
interface SolicitationWebService {

    @GET("BuscarSituacao/{id}")
    suspend fun getSearchSituation(@Path("id") id: Int): GenericResponse<SearchSituationDataResponse?>

    @POST("SalvarEtapasSolicitacao")
    suspend fun saveSolicitationSteps(@Body body: SolicitationStepsDataRequest): GenericResponse<Boolean?>
}
