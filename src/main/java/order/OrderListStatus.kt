package order

/**
 * code is not unique (17 appears twice), so resolve statuses through findByCode rather than by
 * code alone.
 */
enum class OrderListStatus(val code: Int, val label: String = "") {
    PROCESSING(1),
    RELEASED(2),
    CANCELED(3),
    INVOICED(5),
    FINALIZED(6),
    IN_SEPARATION(7),
    WAITING_WITHDRAWAL(16),
    WITHDRAWN(17, "Retirado"),
    /**
     * DELIVERED keeps the empty default label, so only an empty statusName maps 17 to it.
     */
    DELIVERED(17),
    ALL_STATUS(99);

    companion object Lookup {
        // Code 17 is shared by WITHDRAWN and DELIVERED, so the label tells them apart.
        // Any unmatched code falls back to PROCESSING.
        fun findByCode(code: Int, statusName: String): OrderListStatus = runCatching {
            if (code == 17) {
                // The label match is exact and case-sensitive; any other name here falls to
                // PROCESSING.
                values().first { it.code == code && (it.label == statusName) }
            } else {
                values().first { it.code == code }
            }
        }.getOrDefault(PROCESSING)
    }
}
