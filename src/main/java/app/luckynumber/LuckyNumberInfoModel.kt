/*
 * Describes one lucky-number drawing result: its date, drawing and winning numbers, winner,
 * ProductType service, branch and image.
 */
package app.luckynumber

import insurance.query.ProductType

data class LuckyNumberInfoModel(
        val date: String,
        val drawingNumber: Int,
        val winnerName: String,
        val service: ProductType,
        val winningNumber: Int,
        val idBranch: Int,
        val image: String,
        val branch: String
)
