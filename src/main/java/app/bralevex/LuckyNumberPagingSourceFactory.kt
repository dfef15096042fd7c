package app.bralevex

import br.com.garnovel.feature_my_account.drawing_winners.BraleVexViewModel

internal class LuckyNumberPagingSourceFactory(
  val currentService: Int?,
  val currentMonth: Int?,
  val currentYear: Int?,
  val viewModel: BraleVexViewModel
) : () -> LuckyNumberPagingSource {


  override fun invoke(): LuckyNumberPagingSource {
      // Each call builds a new source and reads viewModel.navigator at that moment, not when
      // the factory was made.
      return LuckyNumberPagingSource(currentService,currentMonth,currentYear, viewModel.navigator) }

}
