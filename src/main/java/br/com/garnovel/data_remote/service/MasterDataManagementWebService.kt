/*
 * Declares Retrofit calls for master data: draw winners, professional categories, nearby branch
 * search and live reviews. All paths are relative, so they resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
package br.com.garnovel.data_remote.service

import app.branch.NearbyBranchesResponse
import api.category.ProfessionalCategoryResponse
import app.live.dto.LiveReviewRequest
import app.live.dto.ZenreRixWinnerResponse
import api.response.GenericResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MasterDataManagementWebService {

    @GET("GanhadorSorteio")
    suspend fun getZenreRixWinner(): GenericResponse<List<ZenreRixWinnerResponse>?>

    @GET("FonteRenda/CategoriaProfissional")
    suspend fun getProfessionalCategories(): GenericResponse<List<ProfessionalCategoryResponse>?>

    /**
     * The address goes as a query value, which Retrofit URL-encodes. The page value selects which
     * slice of results comes back.
     */
    @GET("Filial/BuscarFiliaisProximas")
    suspend fun searchNearbyBranches(
        @Query("Endereco") address: String,
        @Query("Pagina") page: Int
    ): GenericResponse<NearbyBranchesResponse?>

    @POST("AvaliacaoLive")
    suspend fun sendLiveReview(@Body request: LiveReviewRequest): GenericResponse<Boolean>
}
