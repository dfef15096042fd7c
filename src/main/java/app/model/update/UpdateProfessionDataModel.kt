/*
 * Mutable holder for profession, income, income source and schooling, each nullable and null by
 * default.
 */
package app.model.update

data class UpdateProfessionDataModel(
        var guidProfession:String? = null,
        var income :Double? = null,
        var guidIncomeSource:String? = null,
        var guidSchooling:String? = null
)
