package user.usecase

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves an instance of [clazz] from a Koin [scope] inside a definition. The names say which
 * arguments of the definition must not be null; [parameters] are the definition's own parameters.
 */
object ScopeLookup {
    @JvmStatic
    fun resolve(
        scope: Scope,
        scopeName: String,
        parameters: ParametersHolder,
        parametersName: String,
        clazz: Class<*>,
        qualifier: Qualifier?,
        definitionParameters: ParametersDefinition?
    ): Any? {
        requireNotNull(scope) { scopeName }
        requireNotNull(parameters) { parametersName }
        return scope.get<Any?>(clazz.kotlin, qualifier, definitionParameters)
    }
}
