/*
 * Wraps a no-argument lambda as a function object that forwards each call to it.
 */
package br.com.garnovel.feature_my_account.garnovel_sytarex

class SytarexCallbackInvoker(private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        callback()
    }
}
