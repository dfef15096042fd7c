/*
 * Zero-argument callback that calls retry() on the fragment's stateValue, which is read anew on
 * each invocation.
 */
package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code

import kotlin.jvm.internal.Lambda

class RetryCodeCallback(val fragment: InformEmailFragment) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        fragment.stateValue.retry()
    }
}
