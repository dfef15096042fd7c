/*
 * Compose UI for a product screen's collapsible cards and the content shown inside them.
 * ProductCard draws a bordered header with a chevron. When the caller passes expanded, it picks
 * one body by the ordinal of its index: a description that opens into text taken from HTML, a
 * datasheet table built from LabeledValue rows, or a sheet that lists reviews through ReviewItem.
 * The caller owns the card's expansion through expanded and onClick, while ExpandableDescription
 * keeps its own see-more state. Several composables show fixed sample text when
 * LocalInspectionMode reports a tooling preview, so previews render without real data.
 */
package app.product

import app.ui.animation.AnimatedVisibilityContent
import android.os.Build
import android.text.Html
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.artech.eaplic.garnovel.R
import app.rating.Rating
import app.fragments.toTitleCase
import ui.scaffold.GarnovelColumn
import kotlinx.coroutines.delay
import product.model.AnalyzesModel
import product.model.DatasheetModel
import product.model.EvaluationsByValueModel
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.format.format
import app.format.toDate
import app.ui.button2.LinkButton
import java.util.Locale
import java.util.regex.Pattern

@Composable
fun ProductCard(
    title: String = "",
    visible: Boolean = true,
    description: String = "",
    brand: String = "",
    expanded: Boolean = false,
    onClick: () -> Unit,
    index: ProductScreenIndex = ProductScreenIndex.PRODUCT_DETAILS_INDEX,
    imageUrl: String = "",
    summary: String = "",
    evaluations: EvaluationsByValueModel = EvaluationsByValueModel(),
    attributes: List<AnalyzesModel> = emptyList(),
    datasheet: DatasheetModel = DatasheetModel()
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .composed {
                // composed lets the clickable remember its own MutableInteractionSource at each
                // use site, and indication = null removes the press ripple, so taps on the card
                // give no visual feedback.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick() }
                )
            },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AppColorsLocal.current.neutral.lightest,
        border = BorderStroke(1.5.dp, AppColorsLocal.current.primary.light),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .animateContentSize(spring(dampingRatio = 0.75f, stiffness = 50f)),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Small accent bar, 6 by 26 dp, placed to the left of the title.
                Box(
                    modifier = Modifier
                        .height(26.dp)
                        .width(6.dp)
                        .background(AppColorsLocal.current.primary.main, RoundedCornerShape(4.dp))
                        .align(Alignment.CenterVertically)
                )
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 8.dp),
                    textAlign = TextAlign.Start,
                    style = AppTypographyLocal.current.heading.small.copy(color = AppColorsLocal.current.neutral.darkest)
                )
                // The weighted spacer takes all leftover width, which pushes the chevron to the
                // right edge whatever the title length.
                Spacer(modifier = Modifier.weight(1f))
                // The chevron only reflects the expanded argument; the card keeps no state of its
                // own, so onClick must change what the caller passes in for the card to open or
                // close.
                val chevron = if (expanded) {
                    painterResource(R.drawable.icon_outline_chevron_up)
                } else {
                    painterResource(R.drawable.icon_outline_chevron_down)
                }
                Icon(
                    painter = chevron,
                    contentDescription = null,
                    tint = AppColorsLocal.current.primary.main
                )
            }

            // A collapsed card renders only the header row.
            if (expanded) {
                // Sections are picked by the position of the index in its enum
                when (index.ordinal) {
                    // Ordinal 1 shows description as the collapsed text and brand as the HTML that
                    // ExpandableDescription opens into; in every branch, visible is passed to
                    // AnimatedVisibilityContent unchanged.
                    1 -> {
                        AnimatedVisibilityContent(
                            visible = visible,
                            content = { ExpandableDescription(shortText = description, fullText = brand) }
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    2 -> {
                        AnimatedVisibilityContent(
                            visible = visible,
                            content = { ProductInfo(datasheet = datasheet) }
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    // Ordinal 3 passes imageUrl and summary to the sheet as its title and subtitle
                    // lines, and each entry in attributes becomes one ReviewItem. Ordinal 0 and
                    // any ordinal above 3 fall to else and show nothing below the header.
                    3 -> {
                        AnimatedVisibilityContent(
                            visible = visible,
                            content = {
                                ProductDetailsSheet(
                                    evaluations = evaluations,
                                    title = imageUrl,
                                    subtitle = summary,
                                    reviews = attributes
                                )
                            }
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    else -> {}
                }
            }
        }
    }
}

@Composable
fun ReviewItem(
    dateRegister: String,
    customername: String,
    comment: String,
    vote: String,
) {
    Row(
        modifier = Modifier.padding(top = 24.dp)
    ) {
        // An empty name shows a fixed fallback label instead of a blank.
        Text(
            text = if (customername.isEmpty()) "Cliente" else customername.toTitleCase(),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.current.label.large.copy(color = AppColorsLocal.current.neutral.darkest)
        )
        Spacer(modifier = Modifier.weight(1f))
        // In previews a fixed date is shown and dateRegister is not parsed. Otherwise the
        // formatted date has each space replaced by " de " and is then lowercased, so a formatted
        // "21 Nov 2022" becomes "21 de nov de 2022"; the month text comes from the formatter.
        val formattedDate = if (LocalInspectionMode.current) {
            "21 de nov. de 2022"
        } else {
            val date = dateRegister.toDate()
            date.format("dd MMM yyyy")
                .uppercase(Locale.getDefault())
                .replace(" ", " de ")
                .lowercase()
        }
        Text(
            text = formattedDate,
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.current.body.medium.copy(color = AppColorsLocal.current.neutral.medium)
        )
    }
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The star widget receives the raw vote converted to Float.
        Rating(
            value = vote.toFloat()
        )
        // Going through Double gives whole votes a decimal place, so "4" displays as "4.0".
        Text(
            text = if (LocalInspectionMode.current) "5.0" else vote.toDouble().toString(),
            modifier = Modifier.padding(start = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.current.label.medium.copy(color = AppColorsLocal.current.neutral.dark)
        )
    }
    Text(
        text = if (LocalInspectionMode.current) "Muito bom excelente e recomendável." else comment,
        textAlign = TextAlign.Start,
        style = AppTypographyLocal.current.body.large.copy(color = AppColorsLocal.current.neutral.dark)
    )
}


/**
 * Fills a 12 dp track with a bar whose width fraction is progress / 100, so target is read as a
 * percentage. The effect counts progress from 0 up to target truncated to an integer, one step
 * every 10 ms. For example, target 42.7 gives 43 steps over about 430 ms and ends at 42 percent of
 * the width.
 */
@Composable
fun AnimatedProgress(modifier: Modifier, target: Float) {
    var progress by remember { mutableStateOf(0f) }

    // Because the key is Unit, the count runs only once, when the bar enters composition; a later
    // change of target does not restart it, and a negative target leaves the range empty and the
    // bar at zero.
    LaunchedEffect(Unit) {
        for (i in 0..target.toInt()) {
            progress = i.toFloat()
            delay(10)
        }
    }
    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .height(12.dp)
                .background(AppColorsLocal.current.primary.lightest, RoundedCornerShape(2.dp))
        ) {
            // The inner box is drawn over the track from its start edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress / 100)
                    .height(12.dp)
                    .background(AppColorsLocal.current.secondary.main, RoundedCornerShape(2.dp))
            )
        }
    }
}

/**
 * image is a drawable resource id, tinted with the neutral medium colour; the content description
 * is the same string resource whatever image is passed.
 */
@Composable
fun SectionHeader(
    title: String,
    image: Int
) {
    Column(
        modifier = Modifier.padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(image),
            contentDescription = stringResource(R.string.empty_product),
            modifier = Modifier.size(72.dp, 70.dp),
            colorFilter = ColorFilter.tint(AppColorsLocal.current.neutral.medium)
        )
        Text(
            text = title,
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.current.label.large.copy(color = AppColorsLocal.current.neutral.dark)
        )
    }
}

/**
 * One row of a rating breakdown: the star number, a star icon, an animated bar in which
 * ratingValue is a percentage (100 fills it), and the count. Of the leftover width, the bar takes
 * weight 1.5 and the count 0.2, and the count is limited to one line.
 */
@Composable
fun RatingSummary(
    star: Int = 0,
    ratingValue: Float = 0f,
    count: Int = 0
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = star.toString(),
            modifier = Modifier.padding(end = 8.dp),
            style = AppTypographyLocal.current.label.large.copy(color = AppColorsLocal.current.neutral.darkest)
        )
        Image(
            painter = painterResource(R.drawable.icon_solid_star),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        AnimatedProgress(modifier = Modifier.weight(1.5f), target = ratingValue)
        // Previews show a fixed count.
        Text(
            text = if (LocalInspectionMode.current) "25" else count.toString(),
            modifier = Modifier.weight(0.2f),
            maxLines = 1,
            style = AppTypographyLocal.current.label.large.copy(color = AppColorsLocal.current.neutral.darkest)
        )
    }
}

/**
 * Shows url as plain text in a platform TextView; factory builds the view once, and update sets
 * the text again whenever url changes.
 */
@Composable
fun EmbeddedWebView(
    url: String
) {
    AndroidView(
        factory = { context -> TextView(context) },
        update = { view -> view.text = url }
    )
}


/**
 * The label is drawn in the label-large weight and the value in body style. Every colon is removed
 * from label before a single ": " is added, so "Weight:" and "Weight" both render as "Weight: "
 * before the value.
 */
@Composable
fun LabeledValue(
    label: String = "",
    value: String = ""
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColorsLocal.current.primary.lightest)
            .padding(horizontal = 8.dp, vertical = 16.dp)
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = AppTypographyLocal.current.label.large.fontWeight)) {
                    append("${label.replace(":", "")}: ")
                }
                append(value)
            },
            textAlign = TextAlign.Start,
            style = AppTypographyLocal.current.body.large.copy(color = AppColorsLocal.current.neutral.darkest)
        )
    }
}

/**
 * The WebView requests url only in factory, when the view is created; there is no update block, so
 * a different url passed later is not loaded.
 */
@Composable
fun LinkText(
    url: String = ""
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                loadUrl(url)
            }
        }
    )
}

/**
 * An empty reviews list leaves only the title and subtitle lines; otherwise ReviewItems follow in
 * list order.
 */
@Composable
fun ProductDetailsSheet(
    evaluations: EvaluationsByValueModel,
    title: String = "",
    subtitle: String = "",
    reviews: List<AnalyzesModel> = emptyList()
) {
    GarnovelColumn(modifier = Modifier) {
        Text(text = title)
        Text(text = subtitle)
        reviews.forEach { review ->
            ReviewItem(
                dateRegister = review.dateRegister,
                customername = review.customername,
                comment = review.comment,
                vote = review.vote
            )
        }
    }
}

@Composable
fun ProductInfo(datasheet: DatasheetModel = DatasheetModel()) {
    Column(modifier = Modifier.padding(top = 16.dp)) {
        LabeledValue(
            label = stringResource(R.string.name_of_product),
            value = datasheet.nameProduct,
        )
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = AppTypographyLocal.current.label.large.fontWeight)) {
                    // The SKU resource text is appended as is, followed by a space and the value;
                    // unlike LabeledValue, no colon is added here.
                    append(stringResource(R.string.sku))
                }
                append(" ${datasheet.sku}")
            },
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
            textAlign = TextAlign.Start,
            style = AppTypographyLocal.current.body.large.copy(color = AppColorsLocal.current.neutral.darkest)
        )
        // Even rows get the highlighted background, odd rows plain text
        datasheet.attributes.forEachIndexed { index, attr ->
            if (index % 2 == 0) {
                LabeledValue(attr.name, attr.value)
            } else {
                // Odd rows build the label-then-value text inline and keep the attribute name
                // exactly as given, whereas LabeledValue strips colons.
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = AppTypographyLocal.current.label.large.fontWeight)) {
                            append("${attr.name}: ")
                        }
                        append(attr.value)
                    },
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
                    textAlign = TextAlign.Start,
                    style = AppTypographyLocal.current.body.large.copy(color = AppColorsLocal.current.neutral.darkest)
                )
            }
        }
    }
}

/**
 * Collapsed, it shows shortText and a see-more link. The expanded flag is remembered here, so it
 * resets whenever this composable leaves composition.
 */
@Composable
fun ExpandableDescription(
    shortText: String = "",
    fullText: String = "",
) {
    var expanded by remember { mutableStateOf(false) }

    Column {
        if (expanded) {
            // DOTALL lets .*? match across line breaks inside the tag, and the lazy group captures
            // the first src of the first iframe: <iframe width="560" src="V"> yields V. When
            // nothing matches, videoUrl is null and no WebView is shown.
            val pattern = Pattern.compile("<iframe.*?src=\"(.*?)\".*?>", Pattern.DOTALL)
            val matcher = pattern.matcher(fullText)
            val videoUrl = if (matcher.find()) matcher.group(1) else null

            if (videoUrl != null) {
                LinkText(url = videoUrl)
                Spacer(modifier = Modifier.size(16.dp))
            }
            // Html.fromHtml parses the HTML and toString drops the styling, so only the text
            // content reaches the TextView; the overload with a flag exists from API 24 (N), and
            // older devices use the single-argument form.
            EmbeddedWebView(
                url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(fullText, Html.FROM_HTML_MODE_LEGACY).toString()
                } else {
                    Html.fromHtml(fullText).toString()
                }
            )
        } else {
            Text(
                text = shortText,
                style = AppTypographyLocal.current.body.large.copy(color = AppColorsLocal.current.neutral.darkest)
            )
        }

        // The same link toggles the local state in both directions and switches its label between
        // the see-less and see-more resources.
        LinkButton(
            text = if (expanded) stringResource(R.string.see_less) else stringResource(R.string.see_more_details),
            modifier = Modifier.padding(vertical = 16.dp),
            onClick = { expanded = !expanded }
        )
    }
}
