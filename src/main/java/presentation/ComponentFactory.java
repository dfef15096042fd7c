/*
 * Declares a module descriptor with one factory method that builds another ComponentFactory from
 * two MeasurePolicy values, an ArrayList and a Pair2. Only the list and the second MeasurePolicy
 * are marked not null.
 */
package presentation;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import types.MeasurePolicy;
import module.descriptors.ModuleDescriptor;
import util.Pair2;

public interface ComponentFactory extends ModuleDescriptor {
    @NotNull
    ComponentFactory createComponent(MeasurePolicy measurePolicy, @NotNull ArrayList fallbackModel, @NotNull MeasurePolicy maxSelectionCount, Pair2 buyerSubtitle);
}
