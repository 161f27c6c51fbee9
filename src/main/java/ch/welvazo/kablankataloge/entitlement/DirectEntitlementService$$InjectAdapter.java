/*
 * Dagger binding that builds DirectEntitlementService through its five-argument constructor.
 * attach resolves one binding per constructor argument by its type key. getDependencies reports
 * all five as dependencies needed at get time, and get asks each one for an instance in the order
 * of the constructor's parameters. attach has to run first, because until then every field is null
 * and get would fail.
 */
package ch.welvazo.kablankataloge.entitlement;

import ch.welvazo.kablankataloge.configuration.SettingsService;
import ch.welvazo.kablankataloge.signal.SignalFactory;
import ch.welvazo.kablankataloge.utils.DeviceUtils;
import ch.welvazo.kablankataloge.utils.HttpUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * dagger-compiler generated adapter.
 */
public final class DirectEntitlementService$$InjectAdapter extends Binding<DirectEntitlementService> implements Provider<DirectEntitlementService> {
  private Binding<SignalFactory> signalFactory;
  private Binding<HttpUtils> httpUtils;
  private Binding<SettingsService> settingsService;
  private Binding<DeviceUtils> deviceUtils;
  /**
   * The name matches the service's constructor parameter, and the binding resolves to the
   * DirectEntitlementParser binding.
   */
  private Binding<DirectEntitlementParser> xmlParser;

  public DirectEntitlementService$$InjectAdapter() {
    // true marks the binding as a singleton, which matches the @Singleton annotation on the
    // service.
    super("ch.welvazo.kablankataloge.entitlement.DirectEntitlementService", "members/ch.welvazo.kablankataloge.entitlement.DirectEntitlementService", true, DirectEntitlementService.class);
  }

  @Override
  public void attach(Linker linker) {
    signalFactory = (Binding<SignalFactory>) linker.requestBinding("ch.welvazo.kablankataloge.signal.SignalFactory", DirectEntitlementService.class);
    httpUtils = (Binding<HttpUtils>) linker.requestBinding("ch.welvazo.kablankataloge.utils.HttpUtils", DirectEntitlementService.class);
    settingsService = (Binding<SettingsService>) linker.requestBinding("ch.welvazo.kablankataloge.configuration.SettingsService", DirectEntitlementService.class);
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("ch.welvazo.kablankataloge.utils.DeviceUtils", DirectEntitlementService.class);
    xmlParser = (Binding<DirectEntitlementParser>) linker.requestBinding("ch.welvazo.kablankataloge.entitlement.DirectEntitlementParser", DirectEntitlementService.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into getBindings and none into injectMembersBindings, because every dependency
    // arrives through the constructor rather than through fields.
    getBindings.add(signalFactory);
    getBindings.add(httpUtils);
    getBindings.add(settingsService);
    getBindings.add(deviceUtils);
    getBindings.add(xmlParser);
  }

  @Override
  public DirectEntitlementService get() {
    // The argument order must match the constructor's parameter list, since the arguments are
    // passed by position only.
    return new DirectEntitlementService(signalFactory.get(), httpUtils.get(), settingsService.get(), deviceUtils.get(), xmlParser.get());
  }

}
