package extract


class SizeChangeAdapter(
    private val onSizeChange: Function1<k3.j_2, Unit>,
) : Function1<k3.j_2, Unit> {
    override fun invoke(p1: k3.j_2) {
        // Rewraps p1.a in a new k3.j_2 before forwarding it.
        onSizeChange(k3.j_2(p1.a))
    }
}
