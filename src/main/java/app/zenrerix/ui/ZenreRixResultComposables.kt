package app.zenrerix.ui

import androidx.compose.runtime.internal.composableLambdaInstance

// Composable block wrapping the lucky number row
val zenreRixResultContent = composableLambdaInstance(
    -1492743402, false, ZenreRixResultContent
)
