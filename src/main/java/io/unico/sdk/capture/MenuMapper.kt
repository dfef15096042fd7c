/*
 * Maps a menu event by handing it to every item of the source with the current event origin,
 * returning true, or returning null when no event is given.
 */
package io.unico.sdk.capture

class MenuMapper(private val source: Source):
    Mapper {
    override fun map( value: Any?): Any? {
        return mapMenu(value as MenuEvent?)
    }

    private fun mapMenu(menuItemClicked: MenuEvent?): Boolean? {
        menuItemClicked?.let {
            source.items().onEach {
                it.onMenuEvent(EventOrigin.Companion.current(), menuItemClicked)
            }
            return true
        }
        return null
    }
}
