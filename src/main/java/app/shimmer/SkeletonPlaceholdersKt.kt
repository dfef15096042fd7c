/*
 * Builds placeholder layouts out of fixed-size columns and empty texts, each marked with
 * shimmerModifier(true). SkeletonItem, SkeletonText and SkeletonCard each build one placeholder
 * shape, and SkeletonList stacks four SkeletonItem rows.
 */
package app.shimmer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier comes before the 150.dp height, and in Compose the first size constraint
 * wins, so SkeletonList's height(80.dp) gives 80dp rows instead of 150dp ones.
 */
@Composable
fun SkeletonItem(modifier: Modifier = Modifier) {
    // The column has no children, so its size comes only from its modifier chain.
    Column(
        modifier = modifier
            .height(height = 150.dp)
            .fillMaxWidth()
            .shimmerModifier(true)
    ) {

    }
}

@Composable
fun SkeletonList() {
    // SkeletonList has no container of its own, so the caller's layout places the spacer and rows;
    // in a Column that is 16 + 4 × 80 = 336dp.
    Spacer(Modifier.size(16.dp))
    repeat(4) {
        SkeletonItem(
            Modifier
                .height(80.dp)
                .padding(bottom = 16.dp)
        )
    }
}

@Composable
fun SkeletonText(modifier: Modifier = Modifier) {
    // The text is empty, so the full width and the 56dp height alone set its size.
    Text(
        text = "",
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .shimmerModifier(true)
    )
}

@Composable
fun SkeletonCard() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Each pass emits four lines and one gap, so 12 lines in all.
        repeat(3) {
            // Padding comes before the shimmer, so end insets of 16, 8, 8 and 0dp make the
            // shimmered lines end at different points.
            Text(
                "",
                Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp)
                    .shimmerModifier(true)
            )
            Text(
                "",
                Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp)
                    .shimmerModifier(true)
            )
            Text(
                "",
                Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp)
                    .shimmerModifier(true)
            )
            Text(
                "",
                Modifier
                    .fillMaxWidth()
                    .shimmerModifier(true)
            )

            // The spacer has no size of its own, so its height is just the 8dp padding above and
            // below it, 16dp in total.
            Spacer(modifier = Modifier.padding(vertical = 8.dp))
        }
    }
}
