package feature.selection

import app.forms.ComponentStyle
import app.model2.GenericDataModel

// Maps an income item payload to ComponentStyle.ErrorStyle.
class IncomeItemMapper: Function1<GenericDataModel, ComponentStyle>{
    /**
     * Ignores the item; every input yields ErrorStyle.
     */
    override fun invoke(error: GenericDataModel): ComponentStyle {
        return ComponentStyle.ErrorStyle
    }
}
