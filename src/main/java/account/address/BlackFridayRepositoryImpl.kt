/*
 * Wraps a ManagementWebService in the SyncApi contract for a live Black Friday event. Each method
 * returns a cold Flow that runs one web call only when it is collected and emits exactly one
 * mapped model. Every call except isSynced goes through the injected RequestExecutor. Those
 * callers treat its result as nullable, so every mapping uses safe calls, orEmpty and orZero and
 * never fails on an absent response. Nothing is cached or shared between the methods, so each
 * collection repeats its request.
 */
package account.address

import app.auth.RequestExecutor
import api.response.GenericResponse
import app.drawdto.DrawIntentionRequest
import app.drawdto.LiveBlackFridayDraw
import app.live.LiveBlackFridayProductsModel
import app.live.BraleLioModel
import app.live.LiveVariationProductModel
import app.quavimex.LiveBlackFridayDrawModel
import app.bralelio.LiveBlackFridayProductsResponse
import app.bralelio.LiveProductIntentionRequest
import app.promotion.ActivePromotionModel
import app.promotion.CampaignModel
import app.promotion.ItemsActivePromotionModel
import app.service.SyncApi
import br.com.garnovel.data_remote.service.ManagementWebService
import data.live.LiveBlackFridayInfoModel
import extensions.orZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.inject

class BlackFridayRepositoryImpl(private val webService: ManagementWebService) : SyncApi, KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so Koin must be started before collecting any
     * flow that uses it, which is every method except isSynced.
     */
    private val requestRunner: RequestExecutor by inject()

    /**
     * Posts a product intention for the sku and emits only the response's success flag. This call
     * skips requestRunner, so whatever that runner does around the other requests does not apply
     * here.
     */
    override fun isSynced(sku: String): Flow<Boolean> = flow {
        val result: GenericResponse<Unit?> =
            webService.postLiveBlackFridayProductIntention(
                LiveProductIntentionRequest(sku = sku)
            )
        emit(result.success)
    }

    /**
     * Discards the response and emits Unit once the runner returns, so a collector learns only
     * that the call finished, not what the server answered.
     */
    override fun resetSync(id: Int): Flow<Unit> = flow {
        requestRunner.execute {
            webService.postLiveBlackFridayDrawIntention(
                DrawIntentionRequest(id = id)
            )
        }
        emit(Unit)
    }

    /**
     * Still emits a model when the runner yields null. In that case id, both links and utm stay
     * null, while liveTitle becomes empty text.
     */
    override fun lastSync(): Flow<LiveBlackFridayInfoModel> = flow {
        val result =
            requestRunner.execute {
                webService.getLiveBlackFriday()
            }
        emit(
            LiveBlackFridayInfoModel(
                id = result?.id,
                liveTitle = result?.liveTitle.orEmpty(),
                linkTransmissaoAndroid = result?.linkTransmissaoAndroid,
                linkTransmissaoIos = result?.linkTransmissaoIos,
                utm = result?.utm
            )
        )
    }

    /**
     * A null promotions list yields an empty items list rather than null. Each entry is copied
     * field by field. A missing campaign stays null instead of becoming an empty CampaignModel,
     * and the DTO's campaignId is stored as the model's id.
     */
    override fun pendingChanges(): Flow<ItemsActivePromotionModel> = flow {
        val result = requestRunner.execute { webService.getActivePromotions() }

        emit(
            ItemsActivePromotionModel(
                serverDate = result?.serverDate,
                items = result?.promotions.orEmpty().map { item ->
                    ActivePromotionModel(
                        name = item.name,
                        description = item.description,
                        startDate = item.startDate,
                        endDate = item.endDate,
                        material = item.material,
                        linkDirection = item.linkDirection,
                        fileUrl = item.fileUrl,
                        interval = item.interval,
                        priority = item.priority,
                        campaign = item.campaign?.let { dto ->
                            CampaignModel(
                                nameCampaign = dto.nameCampaign,
                                descriptionCampaign = dto.descriptionCampaign,
                                environment = dto.environment,
                                id = dto.campaignId,
                            )
                        }
                    )
                }
            )
        )
    }

    /**
     * With a null response this emits requestTime null and an empty products list. Each product's
     * variationProducts list is defaulted with orEmpty before mapping, so a product without
     * variations gets an empty list.
     */
    override fun getRecord(id: Int): Flow<LiveBlackFridayProductsModel> = flow {
        val result: LiveBlackFridayProductsResponse? = requestRunner.execute { webService.getLiveBlackFridayProducts(id) }

        emit(
            LiveBlackFridayProductsModel(
                requestTime = result?.requestTime,
                products = result?.products.orEmpty().map {
                    // Missing text fields become "" through orEmpty, missing numbers 0.
                    BraleLioModel(
                        productId = it.productId.orZero(),
                        productTitle = it.productTitle.orEmpty(),
                        productDescription = it.productDescription.orEmpty(),
                        sku = it.sku.orEmpty(),
                        originalValue = it.originalValue.orZero(),
                        promotionalValue = it.promotionalValue.orZero(),
                        productImage = it.productImage.orEmpty(),
                        variationProducts = it.variationProducts.orEmpty().map { vaProduct ->
                            LiveVariationProductModel(
                                variationProductTitle = vaProduct.variationProductTitle.orEmpty(),
                                variationProductDescription = vaProduct.variationProductDescription.orEmpty(),
                                variationProductSku = vaProduct.variationProductSku.orEmpty(),
                                variationProductImage = vaProduct.variationProductImage.orEmpty()
                            )
                        }
                    )
                }
            )
        )
    }

    /**
     * A null draw response still produces a model: id 0, block 0, empty title, description and
     * image, and a null requestTime.
     */
    override fun getStatus(id: Int): Flow<LiveBlackFridayDrawModel> = flow {
        val result: LiveBlackFridayDraw? = requestRunner.execute {
            webService.getLiveBlackFridayDraw(
                id
            )
        }
        emit(
            LiveBlackFridayDrawModel(
                id = result?.id.orZero(),
                title = result?.title.orEmpty(),
                description = result?.description.orEmpty(),
                block = result?.block.orZero(),
                image = result?.image.orEmpty(),
                requestTime = result?.requestTime
            )
        )
    }
}
