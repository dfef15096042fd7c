/*
 * Lays out a payment option's icon, title, optional tag and optional description in one row. Both
 * PaymentOptionButton and PaymentOptionCard call it with the icon they have already resolved, so
 * it never reads option.icon itself.
 */
package paymentoption

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import options.PaymentOptionModel

/**
 * The inside of a payment option: icon, title with its tag while showTag is set, and the
 * description when there is one.
 */
@Composable
internal fun PaymentOptionContent(option: PaymentOptionModel, @DrawableRes icon: Int) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(48.dp))
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text column the width left after the 48 dp icon and the 16 dp
        // spacer, so long titles wrap inside the card instead of running past it.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(option.title),
                    style = typography.bold.size16.copy(color = colors.neutral.gray1),
                )
                // tag is copied to a local so that the null check smart-casts it; showTag set with
                // a null tag, or a tag with showTag unset, shows no tag.
                val tag = option.tag
                if (option.showTag && tag != null) {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(tag),
                        modifier = Modifier
                            .background(colors.secondary.darkest, RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        style = typography.bold.size12.copy(color = colors.secondary.lightest),
                    )
                }
            }
            // A null description adds neither the text nor its 4 dp spacer, which leaves the title
            // alone beside the icon.
            option.description?.let {
                Spacer(Modifier.size(4.dp))
                Text(text = it, style = typography.regular.size14.copy(color = colors.neutral.gray2))
            }
        }
    }
}
