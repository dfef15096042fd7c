/*
 * Declares a single callback that receives the selected GenericDataModel.
 */
package app.listpicker

import app.model2.GenericDataModel

interface SheetListener {
    fun onSelected(selected: GenericDataModel)
}
