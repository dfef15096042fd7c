/*
 * Holds the drawing-winners screen state and changes it only through dispatch, which is a single
 * when over the actions. Most branches copy action values into a new state with setState. The
 * lucky-number branch builds a Paging pager whose source factory receives this view model, caches
 * its flow in viewModelScope, and stores it with the service, month and year it was built for.
 * Month names come from the screen held in state, so GetReferencesScreen must run before
 * GetMonthName.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.BaseViewModel
import com.artech.eaplic.garnovel.R
import app.bralevex.BraleVexViewState
import app.bralevex.LuckyNumberPagingSourceFactory
import app.nav.callbacks.LifecycleCallbacks
import report.ReportUseCase
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class BraleVexViewModel : BaseViewModel<BraleVexViewState, LifecycleCallbacks>() {

    /**
     * The lucky numbers' use case, which the paging source reads (under this name) to load each
     * page. Resolved through Koin on first use, with viewModelScope as its parameter.
     */
    internal val navigator: ReportUseCase by inject { parametersOf(viewModelScope) }

    /**
     * Created once, so createInitialState and the init block both use the same instance.
     */
    private val initialState = BraleVexViewState()

    override fun createInitialState(): BraleVexViewState = initialState

    fun dispatch(action: BraleVexAction) {
        when (action) {
            is BraleVexAction.GetInfoPaging -> {
                setState {
                    copy(
                        luckyNumberList = action.serviceList,
                        isLoading = action.isLoading,
                        isPagingError = action.isPagingError
                    )
                }
            }

            is BraleVexAction.UpdateServiceType -> {
                setState {
                    copy(
                        serviceType = action.serviceType
                    )
                }
            }

            is BraleVexAction.UpdateShowDatePicker -> {
                setState {
                    copy(
                        showDatePicker = action.showDatePicker
                    )
                }
            }

            is BraleVexAction.UpdateItemSelected -> {
                setState {
                    copy(
                        itemSelected = action.itemSelected
                    )
                }
            }

            is BraleVexAction.UpdateDate -> {
                setState {
                    copy(
                        date = Pair(
                            first = action.month,
                            second = action.year
                        )
                    )
                }
            }

            is BraleVexAction.GetReferencesScreen -> {
                setState {
                    copy(
                        screen = action.screen
                    )
                }
            }
            is BraleVexAction.GetLuckyNumberList -> {

                val serviceType = action.serviceType
                val month = action.month
                val year = action.year
                // Read before any setState in this branch, so it is the flow from the previous
                // query, if one exists.
                val currentList = state.responseList

                // A repeated query with the same service, month and year reuses the existing
                // cached flow instead of starting a new pager. For example, dispatching
                // serviceType null with month 3 twice builds only one pager. A null currentList
                // forces a rebuild even when the parameters match.
                if (serviceType == state.currentService && month == state.currentMonth && year == state.currentYear && currentList != null) {
                    setState {
                        copy(
                            responseList = currentList
                        )
                    }
                    return
                }

                // The parameters are recorded before the new pager is built, so the next request
                // is compared against this query.
                setState {
                    copy(
                        currentService = serviceType,
                        currentMonth = month,
                        currentYear = year
                    )
                }

                // With pageSize 1, each load asks the paging source for one item. Paging's default
                // initial load size is three times the page size, so the first load asks for
                // three.
                val pager = Pager(
                    config = PagingConfig(
                        pageSize = 1
                    ),
                    pagingSourceFactory = LuckyNumberPagingSourceFactory(serviceType,month,year,this@BraleVexViewModel)
                )

                // cachedIn keeps loaded pages shared across collectors for as long as
                // viewModelScope lives. Storing a new flow replaces the previous query's flow.
                setState {
                    copy(
                        responseList = pager.flow.cachedIn(viewModelScope)
                    )
                }
            }

            is BraleVexAction.SetServiceList -> {
                setState {
                    copy(
                        serviceList = action.serviceList.distinctBy { it.service }.map {
                                it.service
                            }
                    )
                }
            }

            is BraleVexAction.GetMonthName -> {
                setState {
                    copy(
                        monthName = when (action.month) {
                            1 -> {
                                state.screen.getString(R.string.month_date_picker_january)
                            }

                            2 -> {
                                state.screen.getString(R.string.month_date_picker_february)
                            }

                            3 -> {
                                state.screen.getString(R.string.month_date_picker_march)
                            }

                            4 -> {
                                state.screen.getString(R.string.month_date_picker_april)
                            }

                            5 -> {
                                state.screen.getString(R.string.month_date_picker_may)
                            }

                            6 -> {
                                state.screen.getString(R.string.month_date_picker_june)
                            }

                            7 -> {
                                state.screen.getString(R.string.month_date_picker_july)
                            }

                            8 -> {
                                state.screen.getString(R.string.month_date_picker_august)
                            }

                            9 -> {
                                state.screen.getString(R.string.month_date_picker_september)
                            }

                            10 -> {
                                state.screen.getString(R.string.month_date_picker_october)
                            }

                            11 -> {
                                state.screen.getString(R.string.month_date_picker_november)
                            }

                            12 -> {
                                state.screen.getString(R.string.month_date_picker_december)
                            }

                            else -> {
                                ""
                            }
                        }
                    )
                }
            }

            // NavigateBack is an object, so it is matched by equality rather than with is.
            BraleVexAction.NavigateBack -> {
                // Going back is delegated to the navigation's onStop.
                navigation.onStop()
            }

            is BraleVexAction.UpdateTabList -> {
                setState {
                    copy(
                        isTabList = action.tabList
                    )
                }
            }
        }
    }

    /**
     * Sets the state to the same initialState instance that createInitialState returns.
     */
    init {
        setState { initialState }
    }

}
