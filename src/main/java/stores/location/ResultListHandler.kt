/*
 * Publishes a loaded store list to the view model's stores state as a success result.
 */
package stores.location

import app.fragments.postSuccess
import stores.StoresMapsDataModel

class ResultListHandler(private val viewModel: LocationViewModel) :
    (List<StoresMapsDataModel>) -> Unit {
    override fun invoke(stores: List<StoresMapsDataModel>) {
        viewModel.stores.postSuccess(stores)
    }

}
