package app.faq2

/** Callback vazio, sem efeito. */
internal val NoOpCallback: () -> Unit = {}
