/*
 * Declares Retrofit calls for reference data: policy texts, promotions, due days, salary ranges,
 * professions, stores and service availability. Every path is relative to the Retrofit base URL.
 * Most methods are GETs with no parameters. Only the profession search posts a body, and only the
 * two policy-type reads take a query value.
 */
package br.com.garnovel.data_remote.service

import availability.ServiceAvailabilityDataResponse
import expiration2.ExpirationDateResponse
import api.income.SalaryComboResponse
import profession.Profession
import profession.ProfessionSearchRequest
import promotion.Promotion
import api.response.GenericResponse
import situation.SituationInfo
import store.StoresMapsDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MasterDataWebService {

    /**
     * This method and getTypePolicy call the same endpoint with the same Termo query. For the same
     * number they request identical data.
     */
    @GET("Politicas/Tipo")
    suspend fun getTermsPolicy(@Query("Termo") type: Int): GenericResponse<List<SituationInfo>?>

    @GET("Politicas/Tipo")
    suspend fun getTypePolicy(@Query("Termo") termType: Int): GenericResponse<List<SituationInfo>?>

    @GET("Politicas/Site")
    suspend fun getSitePolicy(): GenericResponse<String?>

    @GET("PromocoesApp/BuscarPromocoesAtivas")
    suspend fun getActivePromotions(): GenericResponse<List<Promotion>?>

    @GET("DiaVencimento")
    suspend fun getExpirationDates(): GenericResponse<List<ExpirationDateResponse>?>

    @GET("FaixaSalarial")
    suspend fun getSalaryRange(): GenericResponse<List<SalaryComboResponse>?>

    @POST("Profissao/BuscarFiltrados")
    suspend fun postSearchProfession(
        @Body request: ProfessionSearchRequest
    ): GenericResponse<List<Profession>?>

    @GET("Filial")
    suspend fun getStoresMaps(): GenericResponse<List<StoresMapsDataResponse>?>

    @GET("ConfiguracaoApp/BuscarDisponibilidadeServicos")
    suspend fun getServiceAvailability(): GenericResponse<ServiceAvailabilityDataResponse?>
}
