/*
 * Converts a sent-message response into a CommunicationModel, copying guid and contact and turning
 * null values into empty strings.
 */
package app.mapping

import app.model.CommunicationModel
import base.AbstractSingleton
import message.MessageSentResponse

// Mapper for MessageSentResponse to CommunicationModel
object RecordMapper : AbstractSingleton() {
    @JvmStatic
    fun mapToModel(data: MessageSentResponse): CommunicationModel {
        return CommunicationModel(
            guid = data.guid.orEmpty(),
            contact = data.contact.orEmpty()
        )
    }
}
