package app.mapping

import app.model.CommunicationModel
import base.AbstractSingleton
import records.RecordData

// Mapper for RecordData to CommunicationModel
object RecordMapper : AbstractSingleton() {
    /**
     * Only guid and contact are passed to the model.
     */
    @JvmStatic
    fun mapToModel(data: RecordData): CommunicationModel {
        return CommunicationModel(
            guid = data.guid(),
            contact = data.contact()
        )
    }
}
