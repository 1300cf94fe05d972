/*
 * Declares the Dagger component hierarchy. A singleton application component is the root, with
 * activity-retained and service children. Activity components sit under activity-retained, with
 * fragment and view components under them, and view-with-fragment components under fragments. Each
 * builder module registers one subcomponent with the parent that lists it. It also binds that
 * subcomponent's generated Builder to Hilt's generic builder type, so Hilt's managers can create
 * children through entry points that the parent implements. Each component also implements the
 * injector interfaces of the Android classes it injects. Dagger generates the concrete root,
 * DaggerLibApplication_HiltComponents_ApplicationC, which Hilt_LibApplication builds.
 */
package com.app.mylibrary;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.app.mylibrary.network.InterceptorModule;
import com.app.mylibrary.network.NetworkModule;
import com.app.mylibrary.ui.BaseActivity_GeneratedInjector;
import com.app.mylibrary.ui.activities.choose_location_activity.ChooseLocationActivity_GeneratedInjector;
import com.app.mylibrary.ui.activities.picker_activity.PickerActivity_GeneratedInjector;
import com.app.mylibrary.ui.activities.sacn_qr_activity.QrActivity_GeneratedInjector;
import com.app.mylibrary.ui.address_module.add_address.AddAddressFragment_GeneratedInjector;
import com.app.mylibrary.ui.address_module.add_address.AddAddressPlusFragment_GeneratedInjector;
import com.app.mylibrary.ui.address_module.add_address.AddAddressViewModel_HiltModule;
import com.app.mylibrary.ui.address_module.chosen_address.ChosenAddressFragment_GeneratedInjector;
import com.app.mylibrary.ui.address_module.myaddressbook.MyAddressBookFragment_GeneratedInjector;
import com.app.mylibrary.ui.address_module.myaddressbook.MyAddressBookViewModel_HiltModule;
import com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesFragment_GeneratedInjector;
import com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesViewModel_HiltModule;
import com.app.mylibrary.ui.cart_module.cart_frag.CartFragment_GeneratedInjector;
import com.app.mylibrary.ui.cart_module.cart_frag.CartViewModel_HiltModule;
import com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationFragment_GeneratedInjector;
import com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationViewModel_HiltModule;
import com.app.mylibrary.ui.choose_location_module.choose_location_picker.ChooseLocationPickerViewModel_HiltModule;
import com.app.mylibrary.ui.choose_location_module.choose_location_picker.ChooseLocationPicker_GeneratedInjector;
import com.app.mylibrary.ui.common.BaseViewModel_HiltModule;
import com.app.mylibrary.ui.login_frag.LoginFragment_GeneratedInjector;
import com.app.mylibrary.ui.login_frag.LoginViewModel_HiltModule;
import com.app.mylibrary.ui.loyalty_points.CreateVoucherFragment_GeneratedInjector;
import com.app.mylibrary.ui.loyalty_points.LoyaltyPointsFragment_GeneratedInjector;
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel_HiltModule;
import com.app.mylibrary.ui.loyalty_points.points.PointsHistoryFragment_GeneratedInjector;
import com.app.mylibrary.ui.loyalty_points.voucher.VouchersHistoryFragment_GeneratedInjector;
import com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailsFragment_GeneratedInjector;
import com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailsViewModel_HiltModule;
import com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListFragment_GeneratedInjector;
import com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListViewModel_HiltModule;
import com.app.mylibrary.ui.payment_module.card_payment_frag.CardPaymentFragment_GeneratedInjector;
import com.app.mylibrary.ui.payment_module.card_payment_frag.CardPaymentViewModel_HiltModule;
import com.app.mylibrary.ui.payment_module.login_anonym_frag.LoginAnonymousFragment_GeneratedInjector;
import com.app.mylibrary.ui.payment_module.payment_frag.BranchHeaderFragment_GeneratedInjector;
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentFragment_GeneratedInjector;
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentViewModel_HiltModule;
import com.app.mylibrary.ui.payment_module.payment_frag.ShippingAddressHeaderFragment_GeneratedInjector;
import com.app.mylibrary.ui.payment_module.payment_frag.redeem.RedeemPointsFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/** @noinspection ALL*/
public final class LibApplication_HiltComponents {
  /**
   * The class only groups the nested component and module types, and the private constructor
   * blocks outside instantiation.
   */
  private LibApplication_HiltComponents() {
  }

  /**
   * Makes ServiceC a child of whichever component includes this module, which is ApplicationC
   * here.
   */
  @Module(
      subcomponents = LibApplication_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
    /**
     * Aliases ServiceC.Builder to ServiceComponentBuilder, which the service component manager
     * reaches through the ServiceComponentBuilderEntryPoint that ApplicationC implements.
     */
    @Binds
    ServiceComponentBuilder bind(LibApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Makes ActivityRetainedC a child of ApplicationC, the only component here that lists this
   * module.
   */
  @Module(
      subcomponents = LibApplication_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes ActivityRetainedC.Builder as ActivityRetainedComponentBuilder, which is reached
     * through the lifecycle builder entry point implemented by ApplicationC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        LibApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Makes ActivityC a child of ActivityRetainedC, so every activity graph inherits the retained
   * and application bindings.
   */
  @Module(
      subcomponents = LibApplication_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
    /**
     * ActivityC implements no builder entry point of its own; ActivityComponentManager gets this
     * builder through the entry point on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(LibApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Makes FragmentC a child of ActivityC, so fragments see activity, retained and application
   * bindings.
   */
  @Module(
      subcomponents = LibApplication_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager obtains this builder through the FragmentComponentBuilderEntryPoint
     * implemented by ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(LibApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Makes ViewC a child of ActivityC, which is the parent for views not tied to a fragment.
   */
  @Module(
      subcomponents = LibApplication_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  interface ViewCBuilderModule {
    /**
     * This builder is reached through the ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(LibApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Makes ViewWithFragmentC a child of FragmentC, so these views can use fragment-level bindings.
   */
  @Module(
      subcomponents = LibApplication_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
    /**
     * This builder is reached through the ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        LibApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          InterceptorModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationC implements LibApplication_GeneratedInjector,
      ApplicationComponent,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Implements the generic ServiceComponentBuilder so callers never refer to the generated type.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Retained graph that is the parent of every activity graph. The listed view-model Hilt modules
   * contribute their bindings at this level rather than per activity. ActivityC's builder module
   * is included here, which is what makes activities children of this component.
   */
  @Subcomponent(
      modules = {
          BaseViewModel_HiltModule.class,
          AddCardDetailsViewModel_HiltModule.class,
          AddAddressViewModel_HiltModule.class,
          CartViewModel_HiltModule.class,
          CardListViewModel_HiltModule.class,
          CardPaymentViewModel_HiltModule.class,
          ChooseLocationViewModel_HiltModule.class,
          ChooseLocationPickerViewModel_HiltModule.class,
          LoginViewModel_HiltModule.class,
          LoyaltyViewModel_HiltModule.class,
          MyAddressBookViewModel_HiltModule.class,
          PaymentViewModel_HiltModule.class,
          SavedAddressesViewModel_HiltModule.class,
          ActivityCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
    // Implements ActivityRetainedComponentBuilder for use through the application-level entry
    // point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity graph. The two activity factory modules and
   * DefaultViewModelFactories.ActivityEntryPoint supply the activity's default ViewModel factory.
   * It implements the injectors of four activities, and its builder modules let it create fragment
   * and view children.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      ChooseLocationActivity_GeneratedInjector,
      PickerActivity_GeneratedInjector,
      QrActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Implements ActivityComponentBuilder, reached through the entry point on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Per-fragment graph that implements the injector of every fragment Hilt injects here. Its
   * factory modules and FragmentEntryPoint supply the fragment's default ViewModel factory, and
   * its builder module creates the view-with-fragment child.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.FragmentModule.class,
          ViewModelFactoryModules.FragmentModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements AddAddressFragment_GeneratedInjector,
      AddAddressPlusFragment_GeneratedInjector,
      ChosenAddressFragment_GeneratedInjector,
      MyAddressBookFragment_GeneratedInjector,
      SavedAddressesFragment_GeneratedInjector,
      CartFragment_GeneratedInjector,
      ChooseLocationFragment_GeneratedInjector,
      ChooseLocationPicker_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      CreateVoucherFragment_GeneratedInjector,
      LoyaltyPointsFragment_GeneratedInjector,
      PointsHistoryFragment_GeneratedInjector,
      VouchersHistoryFragment_GeneratedInjector,
      AddCardDetailsFragment_GeneratedInjector,
      CardListFragment_GeneratedInjector,
      CardPaymentFragment_GeneratedInjector,
      LoginAnonymousFragment_GeneratedInjector,
      BranchHeaderFragment_GeneratedInjector,
      PaymentFragment_GeneratedInjector,
      ShippingAddressHeaderFragment_GeneratedInjector,
      RedeemPointsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Implements FragmentComponentBuilder, reached through the entry point on ActivityC.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Implements ViewComponentBuilder, reached through the entry point on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Implements ViewWithFragmentComponentBuilder, reached through the entry point on FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
