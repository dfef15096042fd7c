/*
 * Turns builder parameters into an IAcessoBioBuilder by handing each request straight to the
 * injected creator.
 */
package io.unico.sdk.capture

class DefaultBuilderFactory(
    private val creator: BuilderCreator
) : BuilderFactory {

    override fun buildFrom(id: BuilderParams): IAcessoBioBuilder =
        creator.create(id)
}
