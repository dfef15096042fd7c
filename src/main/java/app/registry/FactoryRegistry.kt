package app.registry

import definition.MappingKeys
import definition.RootCheckResult
import reflection.ClassKey

/**
 * Adiciona a factory ao registro
 *
 * @receiver Dados da factory pra registro
 * @param type Class (ou dependência) que a factory fornece
 */
internal fun RootCheckResult.registerFactory(type: ClassKey) {
    // A later factory with the same type, name and qualifier replaces the earlier one in the map.
    val factory = first
    val info = factory.info
    //Atualiza com o tipo mais recente
    info.types = info.types + type
    //Salva no registro
    third.factoriesByMapping[MappingKeys.mapping(type, factory.info.name, factory.info.qualifier)] = factory
}
