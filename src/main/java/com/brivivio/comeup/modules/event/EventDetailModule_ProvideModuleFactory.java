/*
 * Adapts EventDetailModule to Dagger's Factory interface; each get calls ProvideModule again, so
 * every injection receives a new IFEventDetail.
 */
package com.brivivio.comeup.modules.event;

import com.brivivio.comeup.interfaces.event.IFEventDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventDetailModule_ProvideModuleFactory implements Factory<IFEventDetail> {
    private final EventDetailModule module;

    public EventDetailModule_ProvideModuleFactory(EventDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IFEventDetail get() {
        // Because the provider is not marked @Nullable, a null return throws a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.ProvideModule(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IFEventDetail> create(EventDetailModule module) {
        return new EventDetailModule_ProvideModuleFactory(module);
    }
}
