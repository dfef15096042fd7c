/*
 * Shows a titled, scrollable single-choice list in a bottom sheet and reports the confirmed choice
 * through a callback. Factory.create packs the list, the preselected index and the field kind into
 * a parcelable Args stored in the fragment arguments. The selection and dismiss callbacks are kept
 * only as instance fields. The content keeps the tapped index in saveable state through
 * SelectItemAction. The confirm button reads that state, calls the selection callback and
 * dismisses, and onDismiss then runs the dismiss callback.
 */
package app.listpicker

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.addresses.ActionButton as SelectableButton
import app.fragments.getParcelableCompat
import app.theme2.BoldTypography
import app.theme2.PrimaryPalette
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

class ListPickerBottomSheet : ComposeBottomSheet() {

    /**
     * Falls back to default Args (empty list, index -1, CIVIL_STATE) when the arguments hold none.
     * That renders an empty list with a disabled confirm button.
     */
    private val args: Factory.Args by lazy {
        arguments.getParcelableCompat("args", Factory.Args::class.java) ?: Factory.Args()
    }
    /**
     * Both callbacks live only on this instance, not in the arguments, so a sheet recreated from
     * its arguments alone keeps these no-op defaults.
     */
    private var onItemSelected: (id: Int, value: String) -> Unit = IgnoreSelection
    private var onDismissListener: () -> Unit = EmptyDismissAction

    object Factory {

        fun create(
            onClick: (id: Int, value: String) -> Unit,
            onDismissEvent: () -> Unit,
            list: List<String>,
            preSelectedItemPosition: Int,
            inputType: ProfileField,
        ): ListPickerBottomSheet {
            val args = Args(list, preSelectedItemPosition, inputType)

            val dialog = ListPickerBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable("args", args)
            dialog.arguments = bundle
            dialog.onItemSelected = onClick
            dialog.onDismissListener = onDismissEvent
            return dialog
        }

        data class Args(
            val list: List<String> = emptyList(),
            val selectedItem: Int = -1,
            val inputType: ProfileField = ProfileField.CIVIL_STATE,
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR = ArgsCreator()
            }

            override fun describeContents() = 0

            /**
             * The write order here must match the read order in ArgsCreator. The enum is written
             * by its name.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeStringList(list)
                out.writeInt(selectedItem)
                out.writeString(inputType.name)
            }

            class ArgsCreator : Parcelable.Creator<Args> {
                /**
                 * Reads the fields in write order. valueOf throws IllegalArgumentException if the
                 * stored name matches no ProfileField constant.
                 */
                override fun createFromParcel(parcel: Parcel) = Args(
                    parcel.createStringArrayList()!!,
                    parcel.readInt(),
                    ProfileField.valueOf(parcel.readString()!!),
                )

                override fun newArray(size: Int): Array<Args?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    @Composable
    override fun renderContent() {
        SheetContent()
    }

    @Composable
    private fun SheetContent() {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)) {
            Header()
            // The weight lets the list fill the height left after the header. This leaves room for
            // the confirm button, which ItemList emits into this same Column.
            ItemList(Modifier.weight(1F))
        }
    }

    @Composable
    private fun ItemList(modifier: Modifier) {
        // rememberSaveable keeps the tapped index across configuration changes. It starts at the
        // preselected index, with -1 meaning nothing is selected.
        val selectedItem = rememberSaveable { mutableStateOf(args.selectedItem) }

        Column(modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState())) {
            for (index in args.list.indices) {
                val selected = selectedItem.value == index
                // The first item gets extra top space and the last gets extra bottom space. With
                // three items the top/bottom padding is 32/8, 0/8 and 0/48; a single item gets
                // 32/48.
                val padding = Modifier.padding(
                    top = if (index == 0) 32.dp else 0.dp,
                    bottom = if (index == args.list.lastIndex) 48.dp else 8.dp
                )
                // remember, keyed on the state and the index, reuses one SelectItemAction per row
                // across recompositions.
                SelectableButton(
                    padding,
                    args.list[index],
                    remember(selectedItem, index) { SelectItemAction(index, selectedItem) },
                    selected,
                    false,
                    highlighted = selected,
                    padding = 4.dp
                )
            }
        }
        // This call sits outside the scrolling Column, so the button stays fixed below the list
        // instead of scrolling with it.
        ConfirmButton(selectedItem.value)
    }

    @Composable
    private fun ConfirmButton(selectedItem: Int) {
        val text = stringResource(R.string.bottom_sheet_button_text)
        // The button is enabled only for a real choice that differs from the preselected one. With
        // index 2 preselected, tapping 2 leaves it disabled and tapping 0 enables it. This check
        // also keeps the list lookup in the click handler within bounds.
        val isEnabled = selectedItem >= 0 && selectedItem != args.selectedItem
        ActionButton(
            modifier = Modifier.padding(
                start = 24.dp,
                top = 8.dp,
                end = 24.dp
            ),
            text,
            isEnabled,
            {
                logButtonClick("confirm")
                // The selection is reported before dismiss. On confirm, the caller gets
                // onItemSelected first and then, through onDismiss, the dismiss callback.
                onItemSelected(selectedItem, args.list[selectedItem])
                dismiss()
            }
        )
    }

    @Composable
    private fun Header() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Equal spacers center the title in the space to the left of the close icon, not
            // across the full row.
            Spacer(modifier = Modifier.weight(1F))
            Text(
                text = stringResource(args.inputType.labelRes),
                style = BoldTypography.size16.copy(
                    color = PrimaryPalette.lightest,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.weight(1F))
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium),
                contentDescription = null,
                // Click without ripple indication
                modifier = Modifier.composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = CloseClickAction(this@ListPickerBottomSheet)
                    )
                },
                tint = PrimaryPalette.medium
            )
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = PrimaryPalette.dark,
            thickness = 1.dp
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base handling on every dismissal, whether from confirm, the close icon or
        // any other way the dialog is closed.
        onDismissListener.invoke()
    }
}
