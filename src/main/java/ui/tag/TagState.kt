package ui.tag

/**
 * A tag state.
 *
 * @property[size] - The size of the tag.
 * @constructor creates a new [TagState].
 */
sealed class TagState(val size: Float) {

    /**
     * The default state of a tag.
     */
    object DefaultState : TagState(
        size = 24f
    )
}
