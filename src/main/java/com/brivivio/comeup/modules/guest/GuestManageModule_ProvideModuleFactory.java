/*
 * Wraps a GuestManageModule so the injector can get an IFGuestManage: each get() calls
 * provideModule and gets a new instance, and Preconditions.checkNotNull throws with the given
 * message if the module ever returns null.
 */
package com.brivivio.comeup.modules.guest;

import com.brivivio.comeup.interfaces.guest.IFGuestManage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuestManageModule_ProvideModuleFactory implements Factory<IFGuestManage> {
  private final GuestManageModule module;

  public GuestManageModule_ProvideModuleFactory(GuestManageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFGuestManage get() {
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFGuestManage> create(GuestManageModule module) {
    return new GuestManageModule_ProvideModuleFactory(module);
  }
}
