/*
 * Declares the lifecycle, selection, paging, refresh and result callbacks a view implements;
 * selection passes the registration data with its index.
 */
package app.home

import app.registration.model.RegistrationData

interface ViewCallbacks {
    fun onStart()
    fun onStop()
    fun onItemSelected(item: RegistrationData, selectedIndex: Int)
    fun onRefresh()
    fun onPageChanged(position: Int)
    fun onEmpty()
    fun onReady()
    fun onRetry()
    fun onCancel()
    fun onMessage(message: String)
    fun onDone()
    fun onResult(requestCode: Int, message: String)
}
