/*
 * Adapts a product web service to the OrderApi interface. Four of its methods each build a cold
 * Flow that, when collected, runs one web service call through a RequestExecutor resolved from
 * Koin on first use. That Flow then emits a single value mapped from the possibly null response
 * into non-null models, using empty-string, zero or false defaults. The paging method instead
 * hands this repository and its page values to ProductSearchFlow. Nothing is sent until a caller
 * collects the returned Flow.
 */
package account.address

import app.auth.RequestExecutor
import app.service.OrderApi
import br.com.garnovel.data_remote.service.ProductWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.get
import product.model.AnalyzesModel
import product.model.AssessmentModel
import product.model.AttributesModel
import product.model.DatasheetModel
import product.model.EcomProductModel
import product.model.EvaluationsByValueModel
import product.model.StarsModel
import product.model.StoreProductDetailsModel
import product2.ProductAssessmentPostRequest

/** Perform the necessary web communication to get the data to display product details. */
internal class ProductRepository(val webService: ProductWebService) : OrderApi, KoinComponent {

    /** Lazily resolved executor that runs the web service calls. */
    val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RequestExecutor>() }

    /** Call the assessment api POST to send grade. */
    override fun placeOrder(
        productCode: String, grade: Int, title: String, description: String, imageName: String,
        imageBase64: String
    ): Flow<Boolean> {
        return flow {
            // The comparison with true turns a null or false executor result into false, so the
            // Flow emits exactly one non-null Boolean.
            emit(serviceLazy.value.execute {
                webService.postAssessment(
                    ProductAssessmentPostRequest(
                        grade = grade,
                        productCode = productCode,
                        title = title,
                        description = description,
                        imageName = imageName,
                        imageBase64 = imageBase64
                    )
                )
            } == true)
        }
    }

    /** Call the store api GET details of a product by barcode and branch. */
    override fun findOrders(barcode: String, branchCode: String): Flow<StoreProductDetailsModel> {
        // Reading serviceLazy.value inside the flow builder defers Koin resolution to first
        // collection; the synchronized lazy then reuses that one executor for every later call.
        return flow {
            // The executor result may be null; every field below then falls back, so the Flow
            // emits a model with empty strings, 0.0 prices and a 0 discount.
            val response = serviceLazy.value.execute {
                webService.getStoreProductDetails(barcode, branchCode)
            }
            emit(
                StoreProductDetailsModel(
                    response?.description ?: "",
                    response?.code ?: "",
                    response?.imageUrl ?: "",
                    response?.skuCode ?: "",
                    response?.finalValue ?: 0.0,
                    response?.price ?: 0.0,
                    response?.discountPercentage ?: 0
                )
            )
        }
    }

    /** Call the ecommerce api to get a product with its DATASHEET. */
    override fun getOrder(skuCode: String): Flow<EcomProductModel> {
        return flow {
            val productDto = serviceLazy.value.execute {
                webService.getEcomProduct(skuCode)
            }
            // Inside the map, the lambda parameter named productDto is each datasheet attribute,
            // not the outer product; a missing attribute list maps to an empty list.
            emit(
                EcomProductModel(
                    productDto?.name ?: "", productDto?.code ?: "",
                    DatasheetModel(productDto?.datasheet?.title ?: "", productDto?.datasheet?.description ?: "",
                        productDto?.datasheet?.attributes.orEmpty().map { productDto ->
                            AttributesModel(productDto.name ?: "", productDto.value ?: "")
                        })
                )
            )
        }
    }

    /** Call the assessment api GET list assessment by product. */
    override fun listOrders(skuCode: String, page: String): Flow<AssessmentModel> {
        return flow {
            // The page value is passed to the web service exactly as the caller gave it, as a
            // String.
            val assessmentDto = serviceLazy.value.execute {
                webService.getAssessment(skuCode, page)
            }
            // With a null assessment or a missing star bucket, that StarsModel gets 0F percentage
            // and 0 wishes, so the model always holds all five buckets.
            val evaluations = assessmentDto?.evaluationsByValue
            // Each analysis item maps its date to dateRegister and its grade to vote, with missing
            // text as empty strings; a null analyzes list yields an empty list.
            emit(
                AssessmentModel(
                    assessmentDto?.average ?: 0.0, assessmentDto?.total ?: 0,
                    EvaluationsByValueModel(
                        StarsModel(evaluations?.one?.percentage ?: 0F, evaluations?.one?.wishes ?: 0),
                        StarsModel(evaluations?.two?.percentage ?: 0F, evaluations?.two?.wishes ?: 0),
                        StarsModel(evaluations?.three?.percentage ?: 0F, evaluations?.three?.wishes ?: 0),
                        StarsModel(evaluations?.four?.percentage ?: 0F, evaluations?.four?.wishes ?: 0),
                        StarsModel(evaluations?.five?.percentage ?: 0F, evaluations?.five?.wishes ?: 0)
                    ), assessmentDto?.analyzes.orEmpty().map { assessmentItemDto ->
                        AnalyzesModel(
                            customername = assessmentItemDto.customerName ?: "",
                            dateRegister = assessmentItemDto.date ?: "",
                            vote = assessmentItemDto.grade ?: "",
                            title = assessmentItemDto.title ?: "",
                            comment = assessmentItemDto.comment ?: ""
                        )
                    }
                )
            )
        }
    }

    /** Flow built by [ProductSearchFlow] for the given page values and branch. */
    override fun cancelOrder(pageNumber: Int, pageSize: Int, branchCode: String): Flow<*> =
        ProductSearchFlow(this, pageNumber, branchCode, pageSize).search()
}
