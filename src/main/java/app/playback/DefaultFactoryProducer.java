/*
 * Supplies the ViewModelProvider.Factory for the lazy view model in ScoreErrorReportDialog. It
 * asks the owner producer for its owner and uses that owner's default factory when the owner
 * implements HasDefaultViewModelProviderFactory. If not, or if that factory is null, it falls back
 * to the fragment's own default factory.
 */
package app.playback;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProducer extends Lambda implements Function0 {
    public final Function0 $ownerProducer;
    public final Fragment $fragment;

    public DefaultFactoryProducer(OwnerProducer ownerProducer, Fragment fragment) {
        super(0);
        this.$ownerProducer = ownerProducer;
        this.$fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object object = this.$ownerProducer.invoke();
        // In ScoreErrorReportDialog the producer returns the dialog itself. A Fragment implements
        // HasDefaultViewModelProviderFactory, so the first branch is taken there.
        boolean hasDefault = object instanceof HasDefaultViewModelProviderFactory;
        ViewModelProvider.Factory factory = null;

        HasDefaultViewModelProviderFactory owner;
        if (hasDefault) {
            owner = (HasDefaultViewModelProviderFactory) object;
        } else {
            owner = null;
        }

        if (owner != null) {
            factory = owner.getDefaultViewModelProviderFactory();
        }

        // Fall back to the fragment's own factory
        if (factory == null) {
            factory = this.$fragment.getDefaultViewModelProviderFactory();
        }

        // Throws if both sources produced null, so a factory is always returned when this method
        // returns.
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
