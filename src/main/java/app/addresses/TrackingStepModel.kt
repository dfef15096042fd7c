package app.addresses

data class TrackingStepModel(
    val title: String,
    val hasChecked: Boolean,
    val image: Int,
) {
    // Hash and text follow the order image, hasChecked, title.
    override fun hashCode(): Int {
        val result = (image * 31 + if (hasChecked) 1 else 0) * 31
        return title.hashCode() + result
    }

    override fun toString(): String =
        "TrackingStepModel(image=" + image + ", hasChecked=" + hasChecked + ", title=" + title + ')'
}
