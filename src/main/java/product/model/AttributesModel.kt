/*
 * Name and value string pair, both empty by default; DatasheetModel holds lists of these.
 */
package product.model

data class AttributesModel(val name: String = "", val value: String = "")
