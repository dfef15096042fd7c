package animation

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

/** Animates the element's size when its content changes, with the given animation. */
fun Modifier.animateLayoutChange(animationSpec: FiniteAnimationSpec<IntSize>): Modifier =
    animateContentSize(animationSpec)
