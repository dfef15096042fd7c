/*
 * Runs the wrapped action once on each invoke and returns nothing of its own.
 */
package renegotiation.summary

public class SummaryActionLambda(
    private val action: Function0<Unit>
) : Function0<Unit> {
    public override operator fun invoke() {
        this.action.invoke()
    }
}
