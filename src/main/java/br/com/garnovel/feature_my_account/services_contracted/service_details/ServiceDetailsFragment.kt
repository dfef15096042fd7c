/*
 * Shows the details of one contracted service as Compose content: renderBody draws the titled
 * header and back handling from the "serviceType" argument, and renderHeader decodes the service
 * JSON and product name from the arguments and draws a scrollable situation card.
 * renderSituationCard picks either the service card or the try-again card and builds the coverage
 * and validity texts, which the smaller render functions then lay out. Every button leads back to
 * a lambda in renderHeader, which calls the injected Navigator to open a banner, the cancellation
 * flow or the term, or to go back. The serviceType field is shared: renderBody writes it, while
 * renderHeader, its click lambdas and activityBackPress read it, so they see 0 until renderBody
 * has run.
 */
package br.com.garnovel.feature_my_account.services_contracted.service_details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.addresses.TicketStatus
import app.situation.SituationTag
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import service.model.ServiceDetailsModel
import service.model.ValidityStatus
import insurance.query.ProductType
import app.permission.DialogScaffold
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.format.formatDate
import app.format.formatProductName
import app.format.parseDate
import app.ui3.PrimaryButton
import app.ui.button2.TextButton
import app.userbar.Header
import app.nav.callbacks.Navigator

/**
 * Supplies the two Compose slots of DialogScaffold; all service data comes from the fragment
 * arguments, not from a repository.
 */
class ServiceDetailsFragment : DialogScaffold() {

    /**
     * Raw product code from the "serviceType" argument, written only in renderBody; besides
     * matching ProductType codes it is compared directly with 1, 3 and 4 to choose navigation and
     * back behaviour.
     */
    private var serviceType: Int = 0
    /**
     * Decoded again from the arguments each time renderHeader composes; stays null when the
     * argument is missing or its JSON fails to parse.
     */
    private var service: ServiceDetailsModel? = null
    /**
     * Assigned in renderHeader before renderSituationCard runs, so renderServiceInfo reads the
     * current value when it builds the warranty and multi-insurance descriptions.
     */
    private var productName: String? = null

    /**
     * Resolved lazily by Koin on first use, with this fragment passed as the construction
     * parameter.
     */
    private val viewModel: Navigator by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {

        // A null argument skips parsing, and any parse exception is swallowed to null, so every
        // later read falls back to "", 0L or false instead of failing.
        service = arguments?.getString("argServiceDetails")?.let {
            try {
                Gson().getAdapter(TypeToken.get(ServiceDetailsModel::class.java)).fromJson(it)
            } catch (e: Exception) {
                null
            }
        }
        productName = arguments?.getString("argProductName")

        // Maps the service's validity status code to a TicketStatus; a null service or a code with
        // no match gives UNKNOWN, for example a status whose code no TicketStatus shares.
        val ticketStatus = TicketStatus.values().find { it.code == service?.validityStatus?.code }
            ?: TicketStatus.UNKNOWN

        // Null when no ProductType has this code, for instance while serviceType is still its
        // default 0 and no entry uses 0; the call below then falls back to PREMIUM_PROTECTION.
        val type = ProductType.values().find { it.code == serviceType }

        renderSituationCard(
            service = service,
            situation = ticketStatus,
            serviceType = type ?: ProductType.PREMIUM_PROTECTION,
            onKnowMoreButtonClick = {
                if (serviceType != 4 && serviceType != 1) {
                    // Traced: serviceType 3 gives the multi_insurance title and banner 16, while
                    // any other code outside 1 and 4, such as 2, gives award_guarantee and banner
                    // 15.
                    val title = if (serviceType == 3) {
                        getString(R.string.multi_insurance)
                    } else {
                        getString(R.string.award_guarantee)
                    }
                    viewModel.openBanner(if (serviceType == 3) 16 else 15, title)
                } else {
                    // Types 1 and 4 open the cancellation flow instead of a banner, passing the
                    // raw type, the service id (0L when the service is null) and a flag.
                    val status = service?.validityStatus
                    // The flag is true only for AVAILABLE or WAITING_START; a null service has a
                    // null status and so passes false.
                    viewModel.openCancelService(
                        serviceType,
                        service?.idService ?: 0L,
                        status == ValidityStatus.AVAILABLE || status == ValidityStatus.WAITING_START
                    )
                }
            },
            onSeeTermButtonClick = {
                // A cancelled service shows its last term, any other its first one
                val link = if (service?.validityStatus == ValidityStatus.CANCELLED) {
                    // A missing term list, an empty list or a term without bytes all end in the
                    // empty string passed below.
                    service?.terms?.lastOrNull()?.bytes
                } else {
                    service?.terms?.firstOrNull()?.bytes
                }
                viewModel.openPlayer(link ?: "", service?.validityStatus == ValidityStatus.CANCELLED)
            },
            onContractAgainClick = {
                viewModel.goBack()
            }
        )
    }

    @Composable
    override fun renderBody() {
        // Bundle.getInt returns 0 for a missing key, and null arguments also give 0, so an absent
        // type falls into the else branches below.
        serviceType = arguments?.getInt("serviceType") ?: 0
        val type = ProductType.values().find { it.code == serviceType }
        // The header title follows the resolved product type; an unmatched code shows the generic
        // services title.
        Header(
            title = when (type) {
                ProductType.PREMIUM_TRUCK -> stringResource(id = R.string.award_truck)
                ProductType.PREMIUM_PROTECTION -> stringResource(id = R.string.award_protection)
                ProductType.PREMIUM_WARRANTY -> stringResource(id = R.string.award_guarantee)
                ProductType.MULTI_INSURANCE -> stringResource(id = R.string.multi_insurance)
                else -> stringResource(id = R.string.garnovel_services)
            },
            showClose = false,
            onBackClick = { activityBackPress() }
        )
        // BackHandler intercepts the system back gesture while this content is composed, so both
        // branches replace the default pop.
        BackHandler {
            // Type 1 returns to the navigator's root instead of the previous destination; every
            // other type just pops this destination.
            if (serviceType == 1) {
                viewModel.popToRoot()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Handles the toolbar back arrow. It forwards to the activity dispatcher for type 1; for
     * other types it pops this destination.
     */
    private fun activityBackPress() {
        if (serviceType == 1) {
            // Sends the press through the same dispatcher that the BackHandler in renderBody
            // listens on, instead of popping directly.
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            findNavController().popBackStack()
        }
    }

    @Composable
    fun renderCardTitle(
        value: String,
        type: ProductType
    ) {
        Column {
            // Only PREMIUM_PROTECTION labels the value as coverage; every other type uses the
            // generic value label.
            val title = when (type) {
                ProductType.PREMIUM_PROTECTION -> stringResource(id = R.string.premium_protection_coverage_title)
                else -> stringResource(id = R.string.bottom_sheet_value_title)
            }
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = LocalAppTypography.current.label.medium.copy(
                    color = LocalAppColors.current.neutral.medium
                )
            )
            Text(
                text = value,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = LocalAppTypography.current.body.medium.copy(
                    color = LocalAppColors.current.neutral.dark
                )
            )
        }
    }

    /**
     * Lays out one active service: the product info, title, situation and validity, an optional
     * plan, the lucky number, a know-more link and a term button that runs action.
     */
    @Composable
    fun renderServiceCard(
        title: String,
        situation: TicketStatus,
        date: String,
        contractedPlan: String? = null,
        idLuckyNumber: String,
        type: ProductType,
        knowMoreAction: () -> Unit,
        action: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.5.dp,
                    color = LocalAppColors.current.primary.light,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    color = LocalAppColors.current.neutral.lightest,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            renderServiceInfo(type = type)
            // Truck cards omit the title row and show the date beside the situation; the other
            // types show title and situation first, then the date on its own line.
            if (type == ProductType.PREMIUM_TRUCK) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    renderValidityDate(date = date)
                    Spacer(Modifier.weight(1f))
                    renderSituation(situation = situation)
                }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp, bottom = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    renderCardTitle(value = title, type = type)
                    Spacer(Modifier.weight(1f))
                    renderSituation(situation = situation)
                }
                renderValidityDate(date = date)
            }
            // The plan block appears only when a non-null plan is passed, which
            // renderSituationCard does only for MULTI_INSURANCE.
            contractedPlan?.let {
                Spacer(Modifier.size(16.dp))
                renderContractedPlan(plan = it)
            }
            renderLuckyNumber(idLuckyNumber = idLuckyNumber)
            renderKnowMoreLink(action = knowMoreAction)
            // A cancelled situation labels the button as the cancellation term;
            // onSeeTermButtonClick then opens the last term rather than the first.
            val buttonText = if (situation == TicketStatus.CANCELLED) {
                stringResource(id = R.string.see_term_cancellation)
            } else {
                stringResource(id = R.string.bottom_sheet_premium_button_text)
            }
            PrimaryButton(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                buttonText,
                true,
                { action() }
            )
        }
    }

    @Composable
    fun renderKnowMoreLink(action: () -> Unit) {
        TextButton(
            text = stringResource(id = R.string.know_more),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            onClick = { action() },
            leadingIcon = R.drawable.icon_outline_help,
            iconSize = 32f
        )
    }

    @Composable
    fun renderLuckyNumber(idLuckyNumber: String) {
        // Padding comes before background in the chain, so the tinted box is drawn inset 16dp
        // inside the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(
                    color = LocalAppColors.current.primary.lightest,
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.premium_protection_lucky_number_title),
                modifier = Modifier.padding(8.dp),
                style = LocalAppTypography.current.title.medium.copy(
                    color = LocalAppColors.current.neutral.dark
                )
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = idLuckyNumber,
                modifier = Modifier.padding(8.dp),
                style = LocalAppTypography.current.body.bold.copy(
                    color = LocalAppColors.current.neutral.dark
                )
            )
        }
    }

    @Composable
    fun renderContractedPlan(plan: String) {
        Text(
            text = stringResource(id = R.string.contracted_plan),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = LocalAppTypography.current.label.medium.copy(
                color = LocalAppColors.current.neutral.medium
            )
        )
        Text(
            text = plan,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = LocalAppTypography.current.body.medium.copy(
                color = LocalAppColors.current.neutral.dark
            )
        )
    }

    @Composable
    fun renderSituationCard(
        service: ServiceDetailsModel?,
        situation: TicketStatus,
        serviceType: ProductType,
        onKnowMoreButtonClick: () -> Unit,
        onSeeTermButtonClick: () -> Unit,
        onContractAgainClick: () -> Unit
    ) {
        // verticalScroll is applied after fillMaxSize and padding, so the padded area scrolls, and
        // rememberScrollState keeps the position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (serviceType == ProductType.PREMIUM_PROTECTION) {
                // The first two situations show the service card, the others offer a new contract
                when (situation.ordinal) {
                    // Both branches build the same title and date; they differ only in which card
                    // is drawn and which callbacks it receives.
                    0, 1 -> {
                        val title = stringResource(
                            id = R.string.bottom_sheet_value_coverage,
                            service?.contractedCoverage ?: ""
                        )
                        // An empty startValidity gives an empty date, but a null service makes
                        // this check false, so the formatted range is built with "" for both ends.
                        val date = if (service?.startValidity?.isEmpty() == true) {
                            ""
                        } else {
                            // Both ends are parsed with the day/month/year pattern and reformatted
                            // by formatDate before they fill the range template.
                            stringResource(
                                id = R.string.bottom_sheet_premium_date_value,
                                service?.startValidity?.let { formatDate(parseDate(it, "dd/MM/yyyy")) } ?: "",
                                service?.finalValidity?.let { formatDate(parseDate(it, "dd/MM/yyyy")) } ?: ""
                            )
                        }
                        renderServiceCard(
                            title = title,
                            situation = situation,
                            date = date,
                            idLuckyNumber = service?.luckyNumber ?: "",
                            type = serviceType,
                            knowMoreAction = onKnowMoreButtonClick,
                            action = onSeeTermButtonClick
                        )
                    }
                    else -> {
                        val title = stringResource(
                            id = R.string.bottom_sheet_value_coverage,
                            service?.contractedCoverage ?: ""
                        )
                        val date = if (service?.startValidity?.isEmpty() == true) {
                            ""
                        } else {
                            stringResource(
                                id = R.string.bottom_sheet_premium_date_value,
                                service?.startValidity?.let { formatDate(parseDate(it, "dd/MM/yyyy")) } ?: "",
                                service?.finalValidity?.let { formatDate(parseDate(it, "dd/MM/yyyy")) } ?: ""
                            )
                        }
                        // The try-again card replaces the term button with a contract-again button
                        // wired to onContractAgainClick, and it shows no lucky number.
                        renderTryAgainCard(
                            title = title,
                            situation = situation,
                            date = date,
                            type = serviceType,
                            knowMoreAction = onKnowMoreButtonClick,
                            contractServiceAction = onContractAgainClick
                        )
                    }
                }
            } else {
                // Only the truck title is wrapped in the coverage template; warranty and
                // multi-insurance show the raw coverage text, "" when the service is null.
                val title = if (serviceType == ProductType.PREMIUM_TRUCK) {
                    stringResource(
                        id = R.string.bottom_sheet_value_coverage,
                        service?.contractedCoverage ?: ""
                    )
                } else {
                    service?.contractedCoverage ?: ""
                }
                val date = if (service?.startValidity?.isEmpty() == true) {
                    ""
                } else {
                    stringResource(
                        id = R.string.bottom_sheet_premium_date_value,
                        service?.startValidity?.let { formatDate(parseDate(it, "dd/MM/yyyy")) } ?: "",
                        service?.finalValidity?.let { formatDate(parseDate(it, "dd/MM/yyyy")) } ?: ""
                    )
                }
                // Only multi-insurance passes a plan, so the plan block is skipped for every other
                // type.
                val contractedPlan = if (serviceType == ProductType.MULTI_INSURANCE) service?.plan else null
                renderServiceCard(
                    title = title,
                    situation = situation,
                    date = date,
                    contractedPlan = contractedPlan,
                    idLuckyNumber = service?.luckyNumber ?: "",
                    type = serviceType,
                    knowMoreAction = onKnowMoreButtonClick,
                    action = onSeeTermButtonClick
                )
            }
        }
    }

    /**
     * Card for a situation outside the first two TicketStatus entries: info, title and situation,
     * validity and know-more, then a button that leads back through onContractAgainClick.
     */
    @Composable
    fun renderTryAgainCard(
        title: String,
        situation: TicketStatus,
        date: String,
        type: ProductType,
        knowMoreAction: () -> Unit,
        contractServiceAction: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.5.dp,
                    color = LocalAppColors.current.primary.light,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    color = LocalAppColors.current.neutral.lightest,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            renderServiceInfo(type = type)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                renderCardTitle(value = title, type = type)
                Spacer(Modifier.weight(1f))
                renderSituation(situation = situation)
            }
            renderValidityDate(date = date)
            renderKnowMoreLink(action = knowMoreAction)
            PrimaryButton(
                Modifier.padding(16.dp),
                stringResource(id = R.string.premium_protection_try_again),
                true,
                { contractServiceAction() }
            )
            Spacer(Modifier.size(8.dp))
        }
        // Drawn after the card's Column, so it adds a 16dp gap below the bordered box in the
        // parent Column.
        Spacer(Modifier.size(16.dp))
    }

    @Composable
    fun renderSituation(situation: TicketStatus) {
        // Right-aligns the label and the tag so they sit against the row's trailing edge after the
        // weighted Spacer.
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = stringResource(id = R.string.situation),
                style = LocalAppTypography.current.label.medium.copy(
                    color = LocalAppColors.current.neutral.medium,
                    textAlign = TextAlign.End
                )
            )
            SituationTag(situation)
        }
    }

    @Composable
    fun renderServiceInfo(type: ProductType) {
        Spacer(Modifier.size(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This when has no else branch, so as an expression it compiles only because these
            // four entries cover every ProductType.
            val icon = when (type) {
                ProductType.PREMIUM_PROTECTION -> R.drawable.icon_outline_reward_protect
                ProductType.PREMIUM_WARRANTY -> R.drawable.icon_outline_reward
                ProductType.MULTI_INSURANCE -> R.drawable.icon_outline_shield_multiple
                ProductType.PREMIUM_TRUCK -> R.drawable.icon_outline_truck_reward
            }
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = LocalAppColors.current.primary.main
            )
            Spacer(Modifier.size(8.dp))
            val title = when (type) {
                ProductType.PREMIUM_PROTECTION -> R.string.award_protection
                ProductType.PREMIUM_WARRANTY -> R.string.award_guarantee
                ProductType.MULTI_INSURANCE -> R.string.multi_insurance
                ProductType.PREMIUM_TRUCK -> R.string.award_truck
            }
            Text(
                text = stringResource(id = title),
                style = LocalAppTypography.current.heading.semiBold.copy(
                    color = LocalAppColors.current.primary.main
                )
            )
        }
        // The "about" label is shown only for the two types whose description comes from the
        // product name.
        if (type == ProductType.PREMIUM_WARRANTY || type == ProductType.MULTI_INSURANCE) {
            Text(
                text = stringResource(id = R.string.about),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                style = LocalAppTypography.current.label.medium.copy(
                    color = LocalAppColors.current.neutral.medium
                )
            )
        }
        // Truck and protection use fixed texts; warranty and multi-insurance format productName
        // and show "" when it is null.
        val description = when (type) {
            ProductType.PREMIUM_TRUCK -> stringResource(id = R.string.bottom_sheet_about_premium_truck)
            ProductType.PREMIUM_PROTECTION -> stringResource(id = R.string.premium_protection_screen_subtitle)
            ProductType.PREMIUM_WARRANTY -> productName?.let { formatProductName(it) } ?: ""
            ProductType.MULTI_INSURANCE -> productName?.let { formatProductName(it) } ?: ""
        }
        Text(
            text = description,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            style = LocalAppTypography.current.body.medium.copy(
                color = LocalAppColors.current.neutral.dark
            )
        )
    }

    @Composable
    fun renderValidityDate(date: String) {
        // Always draws the label, even when date is the empty string produced for an empty
        // startValidity.
        Column {
            Text(
                text = stringResource(id = R.string.premium_protection_validity_date_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = LocalAppTypography.current.label.medium.copy(
                    color = LocalAppColors.current.neutral.medium
                )
            )
            Text(
                text = date,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = LocalAppTypography.current.body.medium.copy(
                    color = LocalAppColors.current.neutral.dark
                )
            )
        }
    }

}
