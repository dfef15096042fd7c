/*
 * Declares the Retrofit calls for the management area: active promotions, plus a live event's
 * info, draws and products, and two intention posts. Every method uses an absolute URL, so the
 * Retrofit base URL has no effect on these requests, and no method adds extra headers. The draw
 * and product reads take the live's id as a path segment.
 */
package br.com.garnovel.data_remote.service

import app.drawdto.DrawIntentionRequest
import app.drawdto.LiveBlackFridayDraw
import app.live.dto.LiveBlackFridayInfoResponse
import app.bralelio.LiveBlackFridayProductsResponse
import app.bralelio.LiveProductIntentionRequest
import promotion.ActivePromotions
import api.response.GenericResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ManagementWebService {

    @GET("https://apigateway.retail.example/gestao/api/v2/promocao/vigentes")
    suspend fun getActivePromotions(): GenericResponse<ActivePromotions?>

    @GET(" https://apigatewaygerenciamento.retail.example/gestao/api/v2/live")
    suspend fun getLiveBlackFriday(): GenericResponse<LiveBlackFridayInfoResponse?>

    @GET(" https://apigatewaygerenciamento.retail.example/gestao/api/v2/live/{id}/sorteios")
    suspend fun getLiveBlackFridayDraw(@Path("id") id: Int): GenericResponse<LiveBlackFridayDraw?>

    @GET(" https://apigatewaygerenciamento.retail.example/gestao/api/v2/live/{id}/produtos")
    suspend fun getLiveBlackFridayProducts(@Path("id") id: Int): GenericResponse<LiveBlackFridayProductsResponse?>

    /**
     * Both intention posts return GenericResponse of nullable Unit, so callers can only check the
     * wrapper and get no payload back.
     */
    @POST(" https://apigatewaygerenciamento.retail.example/gestao/api/v2/live/intencao-sorteio")
    suspend fun postLiveBlackFridayDrawIntention(@Body body: DrawIntentionRequest): GenericResponse<Unit?>

    @POST(" https://apigatewaygerenciamento.retail.example/gestao/api/v2/live/intencao-produto")
    suspend fun postLiveBlackFridayProductIntention(
        @Body body: LiveProductIntentionRequest
    ): GenericResponse<Unit?>
}
