/*
 * Applies a chosen profession by showing its value in professionText and storing its guid in
 * updateModel; a null profession clears both, setting the text to empty and the guid to null.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment
import app.model2.GenericDataModel

internal class SelectionResultHandler(private val fragment: UpdateBasicDataItemsFragment) :
    Function1<GenericDataModel?, Any?> {
    override fun invoke(profession: GenericDataModel?): Any? {
        fragment.professionText.value = profession?.value ?: ""
        fragment.updateModel.guidProfession = profession?.guid
        return Unit
    }
}
