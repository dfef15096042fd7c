package search

import mask.ServiceHeaderBlock
import v1.i_2

data class SearchBarModel(
        val modifier: i_2,
        val value: String,
        val onValueChanged: (String) -> Unit,
        val hint: String,
        val onIconCloseClick: (() -> Unit)?,
        val onComponentClick: (() -> Unit)? = null,
        val mask: ServiceHeaderBlock = ServiceHeaderBlock.Mask.Plain,
        val showCloseIcon : Boolean = false,
) {}
