/*
 * Dagger binding that creates DirectEntitlementParser instances and fills their injected members.
 * attach must run before get or injectMembers, because it looks up the BaseXmlParser members
 * binding that injectMembers delegates to. The parser has nothing of its own to inject, so all
 * injection is done through its superclass.
 */
package ch.welvazo.kablankataloge.entitlement;

import ch.welvazo.kablankataloge.utils.BaseXmlParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * dagger-compiler generated adapter.
 */
public final class DirectEntitlementParser$$InjectAdapter extends Binding<DirectEntitlementParser> implements Provider<DirectEntitlementParser>, MembersInjector<DirectEntitlementParser> {
  private Binding<BaseXmlParser> supertype;

  public DirectEntitlementParser$$InjectAdapter() {
    // The first two strings are the provide key and the members key for the parser class, and true
    // registers the binding as a singleton.
    super("ch.welvazo.kablankataloge.entitlement.DirectEntitlementParser", "members/ch.welvazo.kablankataloge.entitlement.DirectEntitlementParser", true, DirectEntitlementParser.class);
  }

  @Override
  public void attach(Linker linker) {
    supertype = (Binding<BaseXmlParser>) linker.requestBinding("members/ch.welvazo.kablankataloge.utils.BaseXmlParser", DirectEntitlementParser.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // It is listed only as a members-injection dependency, because get() builds the object with
    // its no-argument constructor.
    injectMembersBindings.add(supertype);
  }

  @Override
  public DirectEntitlementParser get() {
    DirectEntitlementParser result = new DirectEntitlementParser();
    // Without this step, the fields that BaseXmlParser expects to have injected would stay unset
    // on the new parser.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DirectEntitlementParser object) {
    supertype.injectMembers(object);
  }

}
