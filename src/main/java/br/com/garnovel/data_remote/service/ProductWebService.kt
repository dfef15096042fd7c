/*
 * Declares Retrofit calls for product data: an e-commerce product by SKU, reading and posting
 * reviews, product details by variation, branch and sale type, and in-store details by barcode.
 * Paths are relative to the Retrofit base URL.
 */
package br.com.garnovel.data_remote.service

import product2.Assessment
import product2.EcomProduct
import product2.ProductAssessmentPostRequest
import product2.ProductDetailResponse
import product2.StoreProductDetailsResponse
import api.response.GenericResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductWebService {

    /**
     * The SKU code fills the path segment, and Retrofit URL-encodes it.
     */
    @GET("ProdutoEcom/{codigoSku}")
    suspend fun getEcomProduct(@Path("codigoSku") codeSku: String): GenericResponse<EcomProduct?>

    /**
     * Page is a String here and is sent unchanged as the Pagina query value.
     */
    @GET("Avaliacao")
    suspend fun getAssessment(
        @Query("CodigoSku") skuCode: String,
        @Query("Pagina") page: String
    ): GenericResponse<Assessment?>

    @POST("Avaliacao")
    suspend fun postAssessment(@Body body: ProductAssessmentPostRequest): GenericResponse<Boolean?>

    @GET("Produto/BuscarDetalhesProduto")
    suspend fun searchProductDetails(
        @Query("IdVariacaoProduto") idVariation: Int,
        @Query("CodigoFilial") branchCode: String,
        @Query("TipoVenda") saleType: Int
    ): GenericResponse<ProductDetailResponse?>

    @GET("Produto/DetalhesProdutoLoja")
    suspend fun getStoreProductDetails(
        @Query("CodigoBarras") barcode: String,
        @Query("CodigoFilial") branchCode: String
    ): GenericResponse<StoreProductDetailsResponse?>
}
