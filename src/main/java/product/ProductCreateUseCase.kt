/*
 * Builds a use case whose flow gives the shipping source's Boolean answer for a product described
 * by code, grade, text and an image. All six Params fields are required and non-null.
 */
package product

import app.exception.NoParamsException
import app.repository.ShippingSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ProductCreateUseCase(
        scope: CoroutineScope,
        private val repository: ShippingSource)
    : CoroutineUseCase<Boolean, ProductCreateUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<Boolean> {
        // Null params throw NoParamsException before the repository is called.
        if (params == null) throw NoParamsException()
        return repository.isShippable(params.productCode,
                params.grade,
                params.title, params.description, params.imageName, params.imageBase64
        )
    }

    /**
     * The image goes both as a file name and as Base64 text, and the fields are passed on in their
     * declared order.
     */
    data class Params(
            val productCode: String,
            val grade: Int,
            val title: String,
            val description: String,
            val imageName: String,
            val imageBase64: String)
}
