/*
 * Renders one page of the services pager: the first page lists the paged service items, and the
 * second shows content that depends on the current product type. An instance holds everything a
 * page needs and is then invoked as a composable with a page index. Clicks go to small action
 * objects built from the fragment and, where needed, the paged list, the pager state or the
 * product type.
 */
package br.com.garnovel.feature_my_account.services_contracted

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.paging.compose.LazyPagingItems
import app.addresses.SimpleRequestCardModel
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import insurance.query.ProductType
import app.services.ServiceItemsModel
import app.services2.ServiceContent
import limit.usecase.ServiceSection
import app.services2.ServicesSection

/**
 * The same paged list and product type serve both pages, and showHeader is passed on as the list's
 * forceList flag.
 */
class ServicesPagerContent(
    private val fragment: BaseServiceListFragment,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val listState: LazyPagingItems<ServiceItemsModel>,
    private val serviceType: ProductType,
    private val showHeader: Boolean,
) {

    // Page 0 shows the contracted services, page 1 the available ones.
    @Composable
    operator fun invoke(pager: PagerScope, page: Int) {

        // Only indices 0 and 1 have a branch, so any other page index composes nothing.
        when (page) {
            0 -> {
                // The screen view is tracked once each time this page enters composition,
                // not on every recomposition of it.
                LaunchedEffect(Unit) {
                    fragment.trackScreen("services_contracted")
                }

                // The item click action is built from the coroutine scope and pager state, and the
                // detail click action from the paged list and the fragment.
                ServicesSection(
                    services = listState,
                    serviceType = serviceType,
                    forceList = showHeader,
                    onClick = SelectFirstLauncher(scope, pagerState),
                    onSeeDetailClick = ServiceSelectedCallback(listState, fragment)
                )
            }

            1 -> {
                // Unlike page 0, this call runs directly in composition, so it runs again each
                // time this branch recomposes.
                fragment.trackScreen("services_available")

                // Each of the three listed types gets its own questions action and button action,
                // and only PREMIUM_TRUCK's button action also receives the paged list.
                when (serviceType) {
                    ProductType.MULTI_INSURANCE -> ServiceContent(
                        service = ProductType.MULTI_INSURANCE,
                        onSeeQuestionsClick = MultiInsuranceAction(fragment),
                        onButtonClick = ClearAllAction(fragment)
                    )

                    ProductType.PREMIUM_WARRANTY -> ServiceContent(
                        service = ProductType.PREMIUM_WARRANTY,
                        onSeeQuestionsClick = AwardGuaranteeAction(fragment),
                        onButtonClick = ClearSelectionAction(fragment)
                    )

                    ProductType.PREMIUM_TRUCK -> ServiceContent(
                        service = ProductType.PREMIUM_TRUCK,
                        onSeeQuestionsClick = AwardTruckAction(fragment),
                        onButtonClick = SeltaDorAction(listState, fragment)
                    )

                    else -> {
                        // Because ProductType has exactly four values, this fallback covers only
                        // PREMIUM_PROTECTION. It shows a fixed two-card list whose cards use
                        // different actions for the same type, and its clear action refreshes the
                        // services.
                        ServiceSection(
                            items = listOf(
                                SimpleRequestCardModel(
                                    image = "https://images.kabum.com.br/produtos/fotos/206601/fone-de-ouvido-sem-fio-samsung-galaxy-buds2-microfone-embutido-preto-sm-r177nzkpzto_1629917556_g.jpg",
                                    name = "Fone de Ouvido Samsung Galaxy Buds 2",
                                    onClick = ContractedServiceSelectAction(fragment, serviceType)
                                ),
                                SimpleRequestCardModel(
                                    image = "https://www.goimports.com.br/image/catalog/AirPods%20Pro/MWP22.jpg",
                                    name = "iMac i5 3,1GHz Radeon Pro 575X 16GB Ram",
                                    onClick = ContractedServiceAction(fragment, serviceType)
                                )
                            ),
                            type = serviceType,
                            onClearAction = RefreshServicesAction(fragment)
                        )
                    }
                }
            }
        }
    }

}
