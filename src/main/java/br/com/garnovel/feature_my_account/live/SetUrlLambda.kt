/*
 * Copies the Android transmission link from the Black Friday info into the state's urlLive field.
 */
package br.com.garnovel.feature_my_account.live

import data.live.LiveBlackFridayInfoModel

fun SetUrlLambda(viewModel: LiveViewModel) = { it: LiveBlackFridayInfoModel ->
    viewModel.setState(
        viewModel.state.copy(urlLive = it.linkTransmissaoAndroid)
    )
}
