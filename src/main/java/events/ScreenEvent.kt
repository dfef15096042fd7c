package events

/**
 * An event of a screen; a selection is one of its actions (my_profile's FlagSetter takes one).
 */
class ScreenEvent {
    class Action {
        class Selected
    }
}
