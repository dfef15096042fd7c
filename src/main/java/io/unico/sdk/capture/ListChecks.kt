/*
 * Passes the list of registered callbacks straight to UnregisteredCallback.checkCallbacks for
 * checking.
 */
package io.unico.sdk.capture

fun checkList(list: List<RegisteredCallback>){
    UnregisteredCallback.checkCallbacks(list)
}
