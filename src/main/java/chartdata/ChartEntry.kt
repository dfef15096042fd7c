package chartdata

/** One slice of a chart: its label and its value. */
data class ChartEntry(
    val label: String,
    val value: Double
)
