/*
 * Holds two reusable composable lambdas, each ignoring its LazyItemScope argument and drawing only
 * an empty Spacer 12 dp tall, for use as spacing items in a lazy list.
 */
package app.myaccount.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposeSingletons {
	/**
	 * The integer is the key that identifies this lambda to the Compose runtime, and false is its
	 * tracked flag.
	 */
	val itemContentTwo: ComposableLambda = composableLambdaInstance(1570789412, false) @Composable { _: LazyItemScope ->
		Spacer(
			modifier = Modifier.height(12.dp)
		)
	}
	val itemContentOne: ComposableLambda = composableLambdaInstance(-176831237, false) @Composable { _: LazyItemScope ->
		Spacer(
			modifier = Modifier.height(12.dp)
		)
	}
}
