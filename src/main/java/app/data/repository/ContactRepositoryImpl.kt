/*
 * Routes contact and code lookups to ContactApi on behalf of ProductCatalogSource. Each override
 * maps to exactly one ContactApi call and returns that Flow unchanged, so the only logic is which
 * API method each override is wired to. Several overrides share a signature and a
 * CommunicationModel result, so a wrong pairing would still compile. The mapping itself is the
 * behaviour to keep.
 */
package app.data.repository

import app.model.ActiveChannelsModel
import app.model.CheckConfirmedContactModel
import app.model.CommunicationModel
import app.repository.ProductCatalogSource
import app.service.ContactApi
import kotlinx.coroutines.flow.Flow
import model.validation.ValidateCodeEmailModel
import app.sms.ValidateCodeSmsModel

class ContactRepositoryImpl(
    private val dataSource: ContactApi
) : ProductCatalogSource {

    override fun findProduct(contact: String): Flow<CommunicationModel> {
        return dataSource.findByName(contact)
    }

    override fun findBrand(brandId: String): Flow<CommunicationModel> {
        return dataSource.findByKey(brandId)
    }

    override fun observeCategories(): Flow<List<ActiveChannelsModel>> {
        return dataSource.listAll()
    }

    override fun observeFeatured(): Flow<CommunicationModel> {
        return dataSource.findFirst()
    }

    override fun observeTrending(): Flow<CheckConfirmedContactModel> {
        return dataSource.findDefault()
    }

    /**
     * findByRange (the SMS) and findProductBy's findByPair (the e-mail) take identical arguments but are separate
     * calls. Swapping them changes which lookup runs.
     */
    override fun findSku(contact: String, firstName: String): Flow<CommunicationModel> {
        return dataSource.findByRange(contact, firstName)
    }

    override fun findPrice(contact: String): Flow<CommunicationModel> {
        return dataSource.findByCode(contact)
    }

    /**
     * observeReviews and observeStock both take a guid and a code. They go to findMatches and
     * searchNames and yield the e-mail and SMS validation models respectively.
     */
    override fun observeReviews(guid: String, code: String): Flow<ValidateCodeEmailModel> {
        return dataSource.findMatches(guid, code)
    }

    override fun observeStock(guid: String, code: String): Flow<ValidateCodeSmsModel> {
        return dataSource.searchNames(guid, code)
    }

    /**
     * findVariant, findPrice and findRange each take one string and return CommunicationModel, but
     * they call findById, findByCode and findByTag respectively.
     */
    override fun findVariant(skuId: String): Flow<CommunicationModel> {
        return dataSource.findById(skuId)
    }

    override fun findProductBy(contact: String, firstName: String): Flow<CommunicationModel> {
        return dataSource.findByPair(contact, firstName)
    }

    override fun findRange(rangeId: String): Flow<CommunicationModel> {
        return dataSource.findByTag(rangeId)
    }
}
