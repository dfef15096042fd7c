package app.viewmodel2

import androidx.lifecycle.g0_2
import androidx.lifecycle.h0_2

import app.extras.BaseExtras
import app.extras.Extras
import app.parameters.DefinitionParameters

import kotlin.reflect.KClass

/** Parameters that supply a g0_2 built from the creation extras. */
class ExtrasViewModelFactory(
  parametersFactory: (() -> DefinitionParameters)?,
  extras: Extras
) : DefinitionParameters(parametersFactory?.invoke()?.values?.toMutableList() ?: mutableListOf()) {
  /**
   * Kept as BaseExtras, the type handed to h0_2.a for g0_2.
   */
  val extras: BaseExtras = extras

  // The index is not forwarded; the lookup always uses position 0.
  override fun <T : Any> create(index: Int, clazz: KClass<*>): T =
    if (clazz == g0_2::class) h0_2.a(extras) as T else super.create(0, clazz)

  /**
   * As in create, a g0_2 request is answered from extras and never reaches the parameter values.
   */
  override fun <T : Any> createLazy(clazz: KClass<*>): T =
    if (clazz == g0_2::class) h0_2.a(extras) as T else super.createLazy(clazz)
}
