package mapper.income

import api.income.SalaryComboResponse
import app.format.asCurrency
import income.SalaryDataModel

/**
 * Maps the salary ranges of an answer to SalaryDataModel: the guid, the value that is sent back
 * (sendRanger) as range, and the range's label "<start> a <end>" in currency form. A missing list
 * gives an empty one.
 */
object SalaryDataMapper {
    fun map(list: List<SalaryComboResponse>?): List<SalaryDataModel> =
        list.orEmpty().map {
            SalaryDataModel(
                value = "${it.startRanger.asCurrency()} a ${it.endRanger.asCurrency()}",
                guid = it.guid,
                range = it.sendRanger
            )
        }
}
