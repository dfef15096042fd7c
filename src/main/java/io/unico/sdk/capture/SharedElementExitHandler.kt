/*
 * Exit succeeds only when the child verifies the source's session; a null verdict counts as false.
 */
package io.unico.sdk.capture

class SharedElementExitHandler(
    private val source: ExitSource,
    private val child: FinishActivityChild
) : ExitHandler {

    override fun onExit(): Boolean = child.verify(source.session()) ?: false
}
