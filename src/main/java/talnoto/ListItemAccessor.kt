package talnoto

class ListItemAccessor(
    private val list: List<Any?>
) : (Int) -> Any? {
    // Items have no content type
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        list[index]
        return null
    }
}
