/*
 * Callback through which the search sheet hands back the chosen zip code.
 */
package address.search

import app.address.model.ZipCodeModel

interface ZipCodeSelectionListener {
  fun onZipCodeSelected(zipCode: ZipCodeModel)
}
