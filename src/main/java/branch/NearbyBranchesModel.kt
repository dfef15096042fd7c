/*
 * One page of branches, with its total item and page counts.
 */
package branch

data class NearbyBranchesModel(
    val branches: List<BranchModel>,
    val totalItems: Int,
    val currentPage: Int,
    val totalPages: Int
)
