/*
 * Turns each CollectionCallbacks event into a move in the held fragment's navigation graph. Each
 * handler hands BottomNavUtils a destination id, an argument bundle and default nav options, or
 * pops back to a fixed destination. The class keeps no state besides the fragment, so the
 * callbacks may fire in any order, and each one always leads to the same screen. Service type,
 * service id and cancellation reason travel under bundle keys that the receiving screens must read
 * by the same names.
 */
package app.navigation2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.navigation4.BottomNavUtils
import com.artech.eaplic.garnovel.R
import app.nav.callbacks.CollectionCallbacks

class CancelServiceNavigator(val fragment: Fragment) : CollectionCallbacks {

    /**
     * productId is nullable and goes into the bundle as it is, so the cancel screen can receive a
     * null "serviceId".
     */
    override fun onItemAdded(
        serviceType: Int,
        productId: Long?
    ) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.cancelServiceFragment,
            bundleOf("serviceType" to serviceType, "serviceId" to productId),
            BottomNavUtils.defaultNavOptions()
        )
    }

    override fun onItemRemoved(
        serviceType: Int,
        productId: Long?
    ) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.reasonsServiceCancellationFragment,
            bundleOf("serviceType" to serviceType, "serviceId" to productId),
            BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * Goes back to the service list rather than forward.
     */
    override fun onClearAll() {
        BottomNavUtils.popBackStackTo(fragment, R.id.baseServiceListFragment)
    }

    /**
     * onItemMoved and onItemUpdated build the same bundle but open different confirm screens; here
     * the Int is a cancellation reason, not a service type.
     */
    override fun onItemMoved(reason: Int, productId: Long?) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.confirmCancelSeltaDorFragment,
            bundleOf("serviceId" to productId, "idCancellationReason" to reason),
            BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * The FAQ answer code is fixed here rather than taken from the caller.
     */
    override fun onSelectionCleared() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.faqAnswerFragment,
            bundleOf("argFaqAnswerCode" to 562),
            BottomNavUtils.defaultNavOptions()
        )
    }

    override fun onItemUpdated(reason: Int, productId: Long?) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.confirmCancelRalviRixFragment,
            bundleOf("serviceId" to productId, "idCancellationReason" to reason),
            BottomNavUtils.defaultNavOptions()
        )
    }

    override fun onItemLabel(questionCode: Int, title: String) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.faqQuestionsFragment,
            bundleOf(
                "argFaqQuestionCode" to questionCode,
                "argFaqTitle" to title
            ),
            BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * The success screen is opened with no arguments.
     */
    override fun onSync() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.cancelSeltaDorSuccessFragment,
            null,
            BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * Ends the flow by popping back to the choose-service screen instead of pushing a new one.
     */
    override fun onDone() {
        BottomNavUtils.popBackStackTo(fragment, R.id.chooseServiceFragment)
    }
}
