package app.repository

import kotlinx.coroutines.flow.Flow

import app.model.CommunicationModel
import app.model.ActiveChannelsModel
import app.model.CheckConfirmedContactModel
import app.sms.ValidateCodeSmsModel
import model.validation.ValidateCodeEmailModel

interface ProductCatalogSource {
    /**
     * Most lookups emit CommunicationModel; exceptions are getRelationCount,
     * getCreditSimulationCode, getBanners and getStatements.
     */
    fun getDocuments(declarationId: String): Flow<CommunicationModel>

    fun getOperations(declarationId: String): Flow<CommunicationModel>

    fun downloadProof(relationJourney: String): Flow<CommunicationModel>

    fun getRelationCount(): Flow<List<ActiveChannelsModel>>

    fun getRelationBanners(): Flow<CommunicationModel>

    fun getInfoCountFilter(filter: String): Flow<CommunicationModel>

    fun getThirdPartyPassPixSelected(request: String): Flow<CommunicationModel>

    /**
     * Both are Strings, so order matters: idBlock first, then renegotiationId.
     */
    fun getCreditSimulationCode(idBlock: String, renegotiationId: String): Flow<ValidateCodeSmsModel>

    /**
     * code comes before email; both are Strings.
     */
    fun getBanners(code: String, email: String): Flow<ValidateCodeEmailModel>

    fun getExtract(cardId: String, period: String): Flow<CommunicationModel>

    fun getStatements(): Flow<CheckConfirmedContactModel>

    /**
     * cardId precedes filter; both are Strings.
     */
    fun cardStatusByFilter(cardId: String, filter: String): Flow<CommunicationModel>
}
