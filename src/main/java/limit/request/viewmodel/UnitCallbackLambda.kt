/*
 * Zero-argument Function0 that just runs the wrapped action; ComposedLimitModifier uses it as its
 * onClick.
 */
package limit.request.viewmodel

import kotlin.jvm.internal.Lambda

public class UnitCallbackLambda(

    public val action: () -> Unit,
) : Lambda<Unit>(0),
        Function0<Unit> {

    public override fun invoke(): Unit {
        action.invoke()
    }
}
