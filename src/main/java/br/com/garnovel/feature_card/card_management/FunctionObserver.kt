/*
 * Adapts a RefreshOnTrue callback to an androidx Observer of nullable Boolean and forwards each
 * value unchanged.
 */
package br.com.garnovel.feature_card.card_management

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: RefreshOnTrue
) : Observer<Boolean?>, FunctionAdapter {

    override fun onChanged(value: Boolean?) {
        function(value)
    }

    /**
     * Equal when the other is an Observer and a FunctionAdapter wrapping an equal function, so a
     * new wrapper matches an earlier one; hashCode follows the same function.
     */
    override fun equals(other: Any?): Boolean {
        return (
                        other is Observer<*> &&
                        other is FunctionAdapter &&
                                function == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
