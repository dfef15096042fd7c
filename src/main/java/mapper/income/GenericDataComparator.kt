package mapper.income

import app.model2.GenericDataModel

/**
 * Orders entries by their value in text order, ignoring case; entries without a value come first.
 */
class GenericDataComparator : Comparator<GenericDataModel> {
    override fun compare(first: GenericDataModel, second: GenericDataModel): Int =
        compareValues(first.value?.lowercase(), second.value?.lowercase())
}
