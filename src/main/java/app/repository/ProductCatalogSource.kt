/*
 * Declares contact lookups that mostly emit CommunicationModel. They are keyed by a contact, a
 * contact and first name, or a single id, and the source also offers channel lists and code checks
 * for a guid and code.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import app.model.CommunicationModel
import app.model.ActiveChannelsModel
import app.model.CheckConfirmedContactModel
import app.sms.ValidateCodeSmsModel
import model.validation.ValidateCodeEmailModel

interface ProductCatalogSource {
    fun findProduct(contact: String): Flow<CommunicationModel>

    fun findBrand(brandId: String): Flow<CommunicationModel>

    fun observeCategories(): Flow<List<ActiveChannelsModel>>

    fun observeFeatured(): Flow<CommunicationModel>

    fun observeTrending(): Flow<CheckConfirmedContactModel>

    /**
     * findSku and findProductBy have the same signature, taking contact first and then firstName.
     */
    fun findSku(contact: String, firstName: String): Flow<CommunicationModel>

    fun findPrice(contact: String): Flow<CommunicationModel>

    /**
     * observeReviews and observeStock take the same guid and code but emit ValidateCodeEmailModel
     * and ValidateCodeSmsModel.
     */
    fun observeReviews(guid: String, code: String): Flow<ValidateCodeEmailModel>

    fun observeStock(guid: String, code: String): Flow<ValidateCodeSmsModel>

    fun findVariant(skuId: String): Flow<CommunicationModel>

    fun findProductBy(contact: String, firstName: String): Flow<CommunicationModel>

    fun findRange(rangeId: String): Flow<CommunicationModel>
}
