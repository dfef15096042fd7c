/*
 * Declares twelve contact queries, each returning a Flow. Eight of them emit a single
 * CommunicationModel and differ only in the keys they take; the rest emit validation models, a
 * list of ActiveChannelsModel or a CheckConfirmedContactModel.
 */
package app.service

import app.model.ActiveChannelsModel
import app.model.CheckConfirmedContactModel
import app.model.CommunicationModel
import kotlinx.coroutines.flow.Flow
import model.validation.ValidateCodeEmailModel
import app.sms.ValidateCodeSmsModel

interface ContactApi {
    fun findMatches(name: String, initialUrl: String): Flow<ValidateCodeEmailModel>
    fun searchNames(name: String, properties: String): Flow<ValidateCodeSmsModel>
    fun findFirst(): Flow<CommunicationModel>
    /**
     * findByPair and findByRange take two Strings each, so swapping idCity and idRegion still
     * compiles; only the argument order keeps them apart.
     */
    fun findByPair(idCity: String, idRegion: String): Flow<CommunicationModel>
    fun findByTag(apiKey: String): Flow<CommunicationModel>
    /**
     * The only call here that emits a list.
     */
    fun listAll(): Flow<List<ActiveChannelsModel>>
    fun findById(code: String): Flow<CommunicationModel>
    fun findByRange(idCity: String, idRegion: String): Flow<CommunicationModel>
    fun findByName(name: String): Flow<CommunicationModel>
    /**
     * findByKey and findByCode both take a single String named id; only the method name chooses
     * the lookup.
     */
    fun findByKey(id: String): Flow<CommunicationModel>
    fun findByCode(id: String): Flow<CommunicationModel>
    fun findDefault(): Flow<CheckConfirmedContactModel>
}
