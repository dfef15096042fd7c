package mapper.common

import api.response.GenericComboResponse
import app.model2.GenericDataModel

/**
 * Maps the name/guid combo entries of an answer to GenericDataModel, in the answer's order; a
 * missing list gives an empty one.
 */
object GenericDataMapper {
    fun map(list: List<GenericComboResponse>?): List<GenericDataModel> =
        list.orEmpty().map { GenericDataModel(value = it.value, guid = it.guid) }
}
