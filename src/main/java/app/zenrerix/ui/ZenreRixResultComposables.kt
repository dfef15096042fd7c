package app.zenrerix.ui

import composelambdas.ComposableBlocks

// Composable block wrapping the lucky number row
val zenreRixResultContent = ComposableBlocks.create(
    -1492743402, ZenreRixResultContent, false
)
