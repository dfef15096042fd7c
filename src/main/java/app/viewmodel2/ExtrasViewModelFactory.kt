package app.viewmodel2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder

import kotlin.reflect.KClass

/** Parameters that supply a SavedStateHandle built from the creation extras. */
class ExtrasViewModelFactory(
  parametersFactory: (() -> ParametersHolder)?,
  extras: CreationExtras
) : ParametersHolder(parametersFactory?.invoke()?.values?.toMutableList() ?: mutableListOf()) {
  /**
   * Kept as CreationExtras, the type createSavedStateHandle reads.
   */
  val extras: CreationExtras = extras

  // The index is forwarded; the lookup uses the requested position.
  @Suppress("UNCHECKED_CAST")
  override fun <T> elementAt(i: Int, clazz: KClass<*>): T =
    if (clazz == SavedStateHandle::class) extras.createSavedStateHandle() as T else super.elementAt(i, clazz)

  /**
   * As in elementAt, a SavedStateHandle request is answered from extras and never reaches the
   * parameter values.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T> getOrNull(clazz: KClass<*>): T? =
    if (clazz == SavedStateHandle::class) extras.createSavedStateHandle() as T else super.getOrNull(clazz)
}
