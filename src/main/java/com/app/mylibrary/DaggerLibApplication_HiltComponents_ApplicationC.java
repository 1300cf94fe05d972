/*
 * Builds and wires the library's object graph. An application-level component holds the network
 * stack and the shared repositories. Nested activity, fragment, view and service components hand
 * view-model factories and injected fields to Android classes. Lower components reach shared
 * instances through the enclosing application component, which builds them on first use in a
 * chain: Context, NetworkInterceptor, OkHttpClient, Retrofit, ApiService, ApiHelper, then each
 * repository. Shared instances live in volatile fields that start as a MemoizedSentinel and are
 * replaced once under a per-field lock, while lazy providers are SwitchingProvider objects that
 * map an integer id to a getter. The Builder must receive an ApplicationContextModule before
 * build().
 */
package com.app.mylibrary;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.app.mylibrary.network.ApiHelper;
import com.app.mylibrary.network.ApiHelperImpl;
import com.app.mylibrary.network.ApiService;
import com.app.mylibrary.network.InterceptorModule;
import com.app.mylibrary.network.InterceptorModule_ProvideOkHttpClientFactory;
import com.app.mylibrary.network.NetworkInterceptor;
import com.app.mylibrary.network.NetworkModule;
import com.app.mylibrary.network.NetworkModule_ProvideApiHelperFactory;
import com.app.mylibrary.network.NetworkModule_ProvideApiServiceFactory;
import com.app.mylibrary.network.NetworkModule_ProvideBaseUrlFactory;
import com.app.mylibrary.network.NetworkModule_ProvideGoogleRetrofitFactory;
import com.app.mylibrary.network.NetworkModule_ProvideRetrofitFactory;
import com.app.mylibrary.ui.BaseActivity;
import com.app.mylibrary.ui.BaseActivity_MembersInjector;
import com.app.mylibrary.ui.activities.choose_location_activity.ChooseLocationActivity;
import com.app.mylibrary.ui.activities.choose_location_activity.ChooseLocationActivity_MembersInjector;
import com.app.mylibrary.ui.activities.picker_activity.PickerActivity;
import com.app.mylibrary.ui.activities.sacn_qr_activity.QrActivity;
import com.app.mylibrary.ui.address_module.add_address.AddAddressFragment;
import com.app.mylibrary.ui.address_module.add_address.AddAddressPlusFragment;
import com.app.mylibrary.ui.address_module.add_address.AddAddressViewModel_AssistedFactory;
import com.app.mylibrary.ui.address_module.add_address.AddAddressViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.address_module.add_address.AddressRepository;
import com.app.mylibrary.ui.address_module.chosen_address.ChosenAddressFragment;
import com.app.mylibrary.ui.address_module.myaddressbook.MyAddressBookFragment;
import com.app.mylibrary.ui.address_module.myaddressbook.MyAddressBookViewModel_AssistedFactory;
import com.app.mylibrary.ui.address_module.myaddressbook.MyAddressBookViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesFragment;
import com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesRepository;
import com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesViewModel_AssistedFactory;
import com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.cart_module.cart_frag.CartFragment;
import com.app.mylibrary.ui.cart_module.cart_frag.CartRepository;
import com.app.mylibrary.ui.cart_module.cart_frag.CartViewModel_AssistedFactory;
import com.app.mylibrary.ui.cart_module.cart_frag.CartViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationFragment;
import com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationViewModel_AssistedFactory;
import com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.choose_location_module.choose_location_picker.ChooseLocationPicker;
import com.app.mylibrary.ui.choose_location_module.choose_location_picker.ChooseLocationPickerViewModel_AssistedFactory;
import com.app.mylibrary.ui.choose_location_module.choose_location_picker.ChooseLocationPickerViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.common.BaseViewModel_AssistedFactory;
import com.app.mylibrary.ui.common.BaseViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.common.CouponRepository;
import com.app.mylibrary.ui.common.FinancialTrxRepository;
import com.app.mylibrary.ui.common.InstallmentsRepository;
import com.app.mylibrary.ui.common.MerchantRepository;
import com.app.mylibrary.ui.common.ShippingRepository;
import com.app.mylibrary.ui.login_frag.LoginFragment;
import com.app.mylibrary.ui.login_frag.LoginRepository;
import com.app.mylibrary.ui.login_frag.LoginViewModel_AssistedFactory;
import com.app.mylibrary.ui.login_frag.LoginViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.loyalty_points.CreateVoucherFragment;
import com.app.mylibrary.ui.loyalty_points.LoyaltyPointsFragment;
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyRepository;
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel_AssistedFactory;
import com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.loyalty_points.points.PointsHistoryFragment;
import com.app.mylibrary.ui.loyalty_points.voucher.VouchersHistoryFragment;
import com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailRepository;
import com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailsFragment;
import com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailsViewModel_AssistedFactory;
import com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailsViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListFragment;
import com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListRepository;
import com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListViewModel_AssistedFactory;
import com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.payment_module.card_payment_frag.CardPaymentFragment;
import com.app.mylibrary.ui.payment_module.card_payment_frag.CardPaymentViewModel_AssistedFactory;
import com.app.mylibrary.ui.payment_module.card_payment_frag.CardPaymentViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.payment_module.login_anonym_frag.LoginAnonymousFragment;
import com.app.mylibrary.ui.payment_module.payment_frag.BranchHeaderFragment;
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentFragment;
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentRepository;
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentViewModel_AssistedFactory;
import com.app.mylibrary.ui.payment_module.payment_frag.PaymentViewModel_AssistedFactory_Factory;
import com.app.mylibrary.ui.payment_module.payment_frag.ShippingAddressHeaderFragment;
import com.app.mylibrary.ui.payment_module.payment_frag.redeem.RedeemPointsFragment;
import com.app.mylibrary.utils.SharedPrefs;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-scope component whose constructor is private, so builder() is the only way to get
 * one. Each object memoized in its sentinel fields exists at most once per component instance, and
 * every nested component reaches it through DaggerLibApplication_HiltComponents_ApplicationC.this.
 */
public final class DaggerLibApplication_HiltComponents_ApplicationC extends LibApplication_HiltComponents.ApplicationC {
  /**
   * Source of the application Context and Application. The Builder refuses to build without it, so
   * after construction it is never null.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Passed to provideOkHttpClient only. The Builder puts in a new InterceptorModule when none was
   * supplied.
   */
  private final InterceptorModule interceptorModule;

  /**
   * Passed to every NetworkModule factory call here: the base URL, both Retrofit instances,
   * ApiService and ApiHelper. It is defaulted by the Builder like interceptorModule.
   */
  private final NetworkModule networkModule;

  /**
   * Holds a MemoizedSentinel until getNetworkInterceptor first runs, then the single
   * NetworkInterceptor. It is volatile so a thread that reads the replaced value also sees the
   * fully built object. Each sentinel field gets its own sentinel instance, and that instance
   * doubles as the field's lock.
   */
  private volatile Object networkInterceptor = new MemoizedSentinel();

  /**
   * Single OkHttpClient, shared by both retrofit and namedRetrofit, so both send requests through
   * the same NetworkInterceptor.
   */
  private volatile Object networkInterceptorOkHttpClientOkHttpClient = new MemoizedSentinel();

  private volatile Object retrofit = new MemoizedSentinel();

  private volatile Object apiService = new MemoizedSentinel();

  private volatile Object apiHelper = new MemoizedSentinel();

  private volatile Object merchantRepository = new MemoizedSentinel();

  /**
   * Second Retrofit, built by provideGoogleRetrofit on the same OkHttpClient as retrofit but
   * without the base URL from provideBaseUrl. In this component only ChooseLocationActivity
   * receives it.
   */
  private volatile Object namedRetrofit = new MemoizedSentinel();

  /**
   * Null until getApplicationContextContextProvider first runs, then an outer SwitchingProvider
   * with id 0. Unlike the sentinel fields, a provider field is filled without any lock.
   */
  private volatile Provider<Context> provideContextProvider;

  private volatile Object shippingRepository = new MemoizedSentinel();

  /**
   * Provider handed to view-model factories. Its get() (outer id 1) returns the one memoized
   * ShippingRepository, not a fresh one, and the same holds for the merchant, financial, loyalty,
   * coupon and saved-address providers below.
   */
  private volatile Provider<ShippingRepository> shippingRepositoryProvider;

  private volatile Provider<MerchantRepository> merchantRepositoryProvider;

  private volatile Object financialTrxRepository = new MemoizedSentinel();

  private volatile Provider<FinancialTrxRepository> financialTrxRepositoryProvider;

  private volatile Object loyaltyRepository = new MemoizedSentinel();

  private volatile Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  private volatile Object couponRepository = new MemoizedSentinel();

  private volatile Provider<CouponRepository> couponRepositoryProvider;

  private volatile Object savedAddressesRepository = new MemoizedSentinel();

  private volatile Provider<SavedAddressesRepository> savedAddressesRepositoryProvider;

  /**
   * Only stores the three modules and builds nothing. Nothing in the network stack is created
   * until some getter or provider asks for it.
   */
  private DaggerLibApplication_HiltComponents_ApplicationC(
      ApplicationContextModule applicationContextModuleParam,
      InterceptorModule interceptorModuleParam, NetworkModule networkModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.interceptorModule = interceptorModuleParam;
    this.networkModule = networkModuleParam;

  }

  /**
   * Entry point: set at least applicationContextModule on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets no fields on LibApplication; the call returns without touching the instance.
   */
  @Override
  public void injectLibApplication(LibApplication libApplication) {
  }

  /**
   * Each call returns a new builder, and each build() on it creates a new ActivityRetainedCImpl.
   * Retained components share nothing with each other except what they reach through this
   * application component.
   */
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Service builder. ServiceCImpl keeps nothing from the service, so services get no members set
   * through it.
   */
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Double-checked lazy singleton. The fast path is one volatile read once the instance exists;
   * the slow path locks the field's own sentinel and builds at most once.
   */
  private NetworkInterceptor getNetworkInterceptor() {
    // Read the field once into a local so the later type test and cast apply to the same value
    // even if another thread replaces the field meanwhile.
    Object local = networkInterceptor;
    if (local instanceof MemoizedSentinel) {
      // Locks the sentinel object itself, not this component, so building one shared instance
      // never blocks the build of an unrelated one.
      synchronized (local) {
        // Re-read under the lock: a thread that waited here finds the instance another thread
        // already stored and returns it instead of building a second one.
        local = networkInterceptor;
        if (local instanceof MemoizedSentinel) {
          local = new NetworkInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // reentrantCheck returns the new instance, but it throws IllegalStateException if a
          // recursive call made during construction already stored a different one in this field.
          networkInterceptor = DoubleCheck.reentrantCheck(networkInterceptor, local);
        }
      }
    }
    return (NetworkInterceptor) local;
  }

  /**
   * Holds this field's lock while getNetworkInterceptor may take its own lock. In this class locks
   * are only ever taken from dependent to dependency (client, then interceptor), so two threads
   * cannot hold them in crossed order.
   */
  private OkHttpClient getNetworkInterceptorOkHttpClientOkHttpClient() {
    Object local = networkInterceptorOkHttpClientOkHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = networkInterceptorOkHttpClientOkHttpClient;
        if (local instanceof MemoizedSentinel) {
          // The client receives both the memoized interceptor and the Context, so later calls
          // reuse one interceptor inside one client.
          local = InterceptorModule_ProvideOkHttpClientFactory.provideOkHttpClient(interceptorModule, getNetworkInterceptor(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          networkInterceptorOkHttpClientOkHttpClient = DoubleCheck.reentrantCheck(networkInterceptorOkHttpClientOkHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  /**
   * A cold first call builds the whole lower chain. getRetrofit locks its sentinel, asks for the
   * client, which locks its own sentinel and asks for the interceptor, which locks a third. So up
   * to three locks are held together, once; after that each getter returns at the first check.
   */
  private Retrofit getRetrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          // provideBaseUrl is called only while building, so the base URL is read once per
          // component and fixed for this Retrofit from then on.
          local = NetworkModule_ProvideRetrofitFactory.provideRetrofit(networkModule, getNetworkInterceptorOkHttpClientOkHttpClient(), NetworkModule_ProvideBaseUrlFactory.provideBaseUrl(networkModule));
          retrofit = DoubleCheck.reentrantCheck(retrofit, local);
        }
      }
    }
    return (Retrofit) local;
  }

  /**
   * ApiService comes from the memoized Retrofit, so all API calls made through it share one client
   * and base URL.
   */
  private ApiService getApiService() {
    Object local = apiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiService;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideApiServiceFactory.provideApiService(networkModule, getRetrofit());
          apiService = DoubleCheck.reentrantCheck(apiService, local);
        }
      }
    }
    return (ApiService) local;
  }

  /**
   * Unscoped: it returns a new ApiHelperImpl on every call. Its only caller is the locked first
   * build inside getApiHelper, so in practice one ApiHelperImpl ends up wrapped.
   */
  private ApiHelperImpl getApiHelperImpl() {
    return new ApiHelperImpl(getApiService());
  }

  /**
   * Every repository built in this file, at application or activity level, receives this same
   * ApiHelper. Its first call is what triggers the network chain for any repository.
   */
  private ApiHelper getApiHelper() {
    Object local = apiHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiHelper;
        if (local instanceof MemoizedSentinel) {
          // provideApiHelper receives the concrete ApiHelperImpl and returns it typed as the
          // ApiHelper interface that repositories depend on.
          local = NetworkModule_ProvideApiHelperFactory.provideApiHelper(networkModule, getApiHelperImpl());
          apiHelper = DoubleCheck.reentrantCheck(apiHelper, local);
        }
      }
    }
    return (ApiHelper) local;
  }

  /**
   * One MerchantRepository per component. Both injectBaseActivity2 and the outer provider with id
   * 2 return it. Example: the first BaseActivity injection builds it, and every later activity and
   * view-model factory gets the very same object.
   */
  private MerchantRepository getMerchantRepository() {
    Object local = merchantRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = merchantRepository;
        if (local instanceof MemoizedSentinel) {
          local = new MerchantRepository(getApiHelper());
          merchantRepository = DoubleCheck.reentrantCheck(merchantRepository, local);
        }
      }
    }
    return (MerchantRepository) local;
  }

  /**
   * Shares the OkHttpClient with getRetrofit, so a cold call here also builds the client and
   * interceptor that getRetrofit will later reuse. No base URL is passed to this factory.
   */
  private Retrofit getNamedRetrofit() {
    Object local = namedRetrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedRetrofit;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideGoogleRetrofitFactory.provideGoogleRetrofit(networkModule, getNetworkInterceptorOkHttpClientOkHttpClient());
          namedRetrofit = DoubleCheck.reentrantCheck(namedRetrofit, local);
        }
      }
    }
    return (Retrofit) local;
  }

  /**
   * Not synchronized. Two racing threads may each create a SwitchingProvider(0); either is
   * correct, because the provider keeps only its id and reads the Context from the module on every
   * get().
   */
  private Provider<Context> getApplicationContextContextProvider() {
    Object local = provideContextProvider;
    if (local == null) {
      local = new SwitchingProvider<>(0);
      provideContextProvider = (Provider<Context>) local;
    }
    return (Provider<Context>) local;
  }

  /**
   * Application-wide ShippingRepository built on the shared ApiHelper. The AddAddress and Payment
   * view-model factories both reach it through getShippingRepositoryProvider.
   */
  private ShippingRepository getShippingRepository() {
    Object local = shippingRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = shippingRepository;
        if (local instanceof MemoizedSentinel) {
          local = new ShippingRepository(getApiHelper());
          shippingRepository = DoubleCheck.reentrantCheck(shippingRepository, local);
        }
      }
    }
    return (ShippingRepository) local;
  }

  /**
   * Outer id 1 means ShippingRepository only in the application-level SwitchingProvider. Inside
   * ActivityCImpl the same number selects AddressRepository.
   */
  private Provider<ShippingRepository> getShippingRepositoryProvider() {
    Object local = shippingRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(1);
      shippingRepositoryProvider = (Provider<ShippingRepository>) local;
    }
    return (Provider<ShippingRepository>) local;
  }

  private Provider<MerchantRepository> getMerchantRepositoryProvider() {
    Object local = merchantRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(2);
      merchantRepositoryProvider = (Provider<MerchantRepository>) local;
    }
    return (Provider<MerchantRepository>) local;
  }

  /**
   * Application-wide FinancialTrxRepository, reached by the CardPayment and Payment factories
   * through outer id 3.
   */
  private FinancialTrxRepository getFinancialTrxRepository() {
    Object local = financialTrxRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = financialTrxRepository;
        if (local instanceof MemoizedSentinel) {
          local = new FinancialTrxRepository(getApiHelper());
          financialTrxRepository = DoubleCheck.reentrantCheck(financialTrxRepository, local);
        }
      }
    }
    return (FinancialTrxRepository) local;
  }

  private Provider<FinancialTrxRepository> getFinancialTrxRepositoryProvider() {
    Object local = financialTrxRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(3);
      financialTrxRepositoryProvider = (Provider<FinancialTrxRepository>) local;
    }
    return (Provider<FinancialTrxRepository>) local;
  }

  /**
   * Application-wide LoyaltyRepository. Every LoyaltyViewModel factory in any activity gets this
   * one instance through outer id 4.
   */
  private LoyaltyRepository getLoyaltyRepository() {
    Object local = loyaltyRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = loyaltyRepository;
        if (local instanceof MemoizedSentinel) {
          local = new LoyaltyRepository(getApiHelper());
          loyaltyRepository = DoubleCheck.reentrantCheck(loyaltyRepository, local);
        }
      }
    }
    return (LoyaltyRepository) local;
  }

  private Provider<LoyaltyRepository> getLoyaltyRepositoryProvider() {
    Object local = loyaltyRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(4);
      loyaltyRepositoryProvider = (Provider<LoyaltyRepository>) local;
    }
    return (Provider<LoyaltyRepository>) local;
  }

  /**
   * Application-wide CouponRepository, used only by the Payment factory through outer id 5.
   */
  private CouponRepository getCouponRepository() {
    Object local = couponRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = couponRepository;
        if (local instanceof MemoizedSentinel) {
          local = new CouponRepository(getApiHelper());
          couponRepository = DoubleCheck.reentrantCheck(couponRepository, local);
        }
      }
    }
    return (CouponRepository) local;
  }

  private Provider<CouponRepository> getCouponRepositoryProvider() {
    Object local = couponRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(5);
      couponRepositoryProvider = (Provider<CouponRepository>) local;
    }
    return (Provider<CouponRepository>) local;
  }

  /**
   * The one application-scope repository that also takes the Context, read from the module at
   * build time.
   */
  private SavedAddressesRepository getSavedAddressesRepository() {
    Object local = savedAddressesRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = savedAddressesRepository;
        if (local instanceof MemoizedSentinel) {
          local = new SavedAddressesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getApiHelper());
          savedAddressesRepository = DoubleCheck.reentrantCheck(savedAddressesRepository, local);
        }
      }
    }
    return (SavedAddressesRepository) local;
  }

  private Provider<SavedAddressesRepository> getSavedAddressesRepositoryProvider() {
    Object local = savedAddressesRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(6);
      savedAddressesRepositoryProvider = (Provider<SavedAddressesRepository>) local;
    }
    return (Provider<SavedAddressesRepository>) local;
  }

  /**
   * Collects modules before build(). Each setter throws NullPointerException on null, so a module
   * can be left unset but never set to null; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private InterceptorModule interceptorModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder interceptorModule(InterceptorModule interceptorModule) {
      this.interceptorModule = Preconditions.checkNotNull(interceptorModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public LibApplication_HiltComponents.ApplicationC build() {
      // Throws IllegalStateException when applicationContextModule was never set. It is the one
      // module with no default.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Unset optional modules are replaced by fresh instances here, so the component's module
      // fields are never null.
      if (interceptorModule == null) {
        this.interceptorModule = new InterceptorModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerLibApplication_HiltComponents_ApplicationC(applicationContextModule, interceptorModule, networkModule);
    }
  }

  /**
   * Takes no arguments, so build() can be called at once and always gives a new retained
   * component.
   */
  private final class ActivityRetainedCBuilder implements LibApplication_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public LibApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * service(...) must be called before build(); it rejects null with NullPointerException.
   */
  private final class ServiceCBuilder implements LibApplication_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public LibApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Holds no fields; its only job is to hand out ActivityCBuilders. Activity components therefore
   * share state only through the enclosing application component.
   */
  private final class ActivityRetainedCImpl extends LibApplication_HiltComponents.ActivityRetainedC {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * activity(...) must be called before build(); null is rejected with NullPointerException.
     */
    private final class ActivityCBuilder implements LibApplication_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public LibApplication_HiltComponents.ActivityC build() {
        // Throws IllegalStateException if activity(...) was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity component. It caches Provider objects but not what they return, so the
     * activity-level repositories and view-model factories are built anew on each get().
     * Application-level dependencies come from the enclosing component and stay shared.
     */
    private final class ActivityCImpl extends LibApplication_HiltComponents.ActivityC {
      /**
       * Used only to build this activity's ViewModelProvider.Factory in getProvideFactory.
       */
      private final Activity activity;

      /**
       * Each volatile Provider field below is null until its getter first runs, then holds an
       * inner SwitchingProvider whose id that getter fixes. An unlocked race may create a
       * duplicate provider, which behaves the same.
       */
      private volatile Provider<AddressRepository> addressRepositoryProvider;

      private volatile Provider<AddAddressViewModel_AssistedFactory> addAddressViewModel_AssistedFactoryProvider;

      private volatile Provider<AddCardDetailRepository> addCardDetailRepositoryProvider;

      private volatile Provider<AddCardDetailsViewModel_AssistedFactory> addCardDetailsViewModel_AssistedFactoryProvider;

      private volatile Provider<BaseViewModel_AssistedFactory> baseViewModel_AssistedFactoryProvider;

      private volatile Provider<CardListRepository> cardListRepositoryProvider;

      private volatile Provider<CardListViewModel_AssistedFactory> cardListViewModel_AssistedFactoryProvider;

      private volatile Provider<PaymentRepository> paymentRepositoryProvider;

      private volatile Provider<CardPaymentViewModel_AssistedFactory> cardPaymentViewModel_AssistedFactoryProvider;

      private volatile Provider<CartRepository> cartRepositoryProvider;

      private volatile Provider<CartViewModel_AssistedFactory> cartViewModel_AssistedFactoryProvider;

      private volatile Provider<ChooseLocationPickerViewModel_AssistedFactory> chooseLocationPickerViewModel_AssistedFactoryProvider;

      private volatile Provider<ChooseLocationViewModel_AssistedFactory> chooseLocationViewModel_AssistedFactoryProvider;

      private volatile Provider<LoginRepository> loginRepositoryProvider;

      private volatile Provider<LoginViewModel_AssistedFactory> loginViewModel_AssistedFactoryProvider;

      private volatile Provider<LoyaltyViewModel_AssistedFactory> loyaltyViewModel_AssistedFactoryProvider;

      private volatile Provider<MyAddressBookViewModel_AssistedFactory> myAddressBookViewModel_AssistedFactoryProvider;

      private volatile Provider<InstallmentsRepository> installmentsRepositoryProvider;

      private volatile Provider<PaymentViewModel_AssistedFactory> paymentViewModel_AssistedFactoryProvider;

      private volatile Provider<SavedAddressesViewModel_AssistedFactory> savedAddressesViewModel_AssistedFactoryProvider;

      private ActivityCImpl(Activity activityParam) {
        this.activity = activityParam;

      }

      /**
       * A new AddressRepository per call. The AddAddress and MyAddressBook factories draw from the
       * same provider (inner id 1) yet get separate instances on each get().
       */
      private AddressRepository getAddressRepository() {
        return new AddressRepository(DaggerLibApplication_HiltComponents_ApplicationC.this.getApiHelper());
      }

      private Provider<AddressRepository> getAddressRepositoryProvider() {
        Object local = addressRepositoryProvider;
        if (local == null) {
          // This id 1 refers to ActivityCImpl's own SwitchingProvider (AddressRepository), whose
          // name shadows the application-level class where id 1 means ShippingRepository.
          local = new SwitchingProvider<>(1);
          addressRepositoryProvider = (Provider<AddressRepository>) local;
        }
        return (Provider<AddressRepository>) local;
      }

      /**
       * Mixes levels: the Context provider and ShippingRepository provider come from the
       * application component, and the AddressRepository provider comes from this activity
       * component. The factory receives providers, not instances, so repositories are built only
       * when it calls get().
       */
      private AddAddressViewModel_AssistedFactory getAddAddressViewModel_AssistedFactory() {
        return AddAddressViewModel_AssistedFactory_Factory.newInstance(DaggerLibApplication_HiltComponents_ApplicationC.this.getApplicationContextContextProvider(), getAddressRepositoryProvider(), DaggerLibApplication_HiltComponents_ApplicationC.this.getShippingRepositoryProvider());
      }

      private Provider<AddAddressViewModel_AssistedFactory> getAddAddressViewModel_AssistedFactoryProvider(
          ) {
        Object local = addAddressViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 0 must match the switch case that calls getAddAddressViewModel_AssistedFactory. A
          // wrong number would hand back an object of another type, and the unchecked cast would
          // fail only where it is used.
          local = new SwitchingProvider<>(0);
          addAddressViewModel_AssistedFactoryProvider = (Provider<AddAddressViewModel_AssistedFactory>) local;
        }
        return (Provider<AddAddressViewModel_AssistedFactory>) local;
      }

      /**
       * A new AddCardDetailRepository per call, on the shared ApiHelper.
       */
      private AddCardDetailRepository getAddCardDetailRepository() {
        return new AddCardDetailRepository(DaggerLibApplication_HiltComponents_ApplicationC.this.getApiHelper());
      }

      private Provider<AddCardDetailRepository> getAddCardDetailRepositoryProvider() {
        Object local = addCardDetailRepositoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          addCardDetailRepositoryProvider = (Provider<AddCardDetailRepository>) local;
        }
        return (Provider<AddCardDetailRepository>) local;
      }

      private AddCardDetailsViewModel_AssistedFactory getAddCardDetailsViewModel_AssistedFactory(
          ) {
        // Receives the application Context provider and the inner AddCardDetailRepository provider
        // (id 3).
        return AddCardDetailsViewModel_AssistedFactory_Factory.newInstance(DaggerLibApplication_HiltComponents_ApplicationC.this.getApplicationContextContextProvider(), getAddCardDetailRepositoryProvider());
      }

      private Provider<AddCardDetailsViewModel_AssistedFactory> getAddCardDetailsViewModel_AssistedFactoryProvider(
          ) {
        Object local = addCardDetailsViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          addCardDetailsViewModel_AssistedFactoryProvider = (Provider<AddCardDetailsViewModel_AssistedFactory>) local;
        }
        return (Provider<AddCardDetailsViewModel_AssistedFactory>) local;
      }

      /**
       * Id 4 builds its factory with BaseViewModel_AssistedFactory_Factory.newInstance() and no
       * arguments, so it has no separate getter.
       */
      private Provider<BaseViewModel_AssistedFactory> getBaseViewModel_AssistedFactoryProvider() {
        Object local = baseViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          baseViewModel_AssistedFactoryProvider = (Provider<BaseViewModel_AssistedFactory>) local;
        }
        return (Provider<BaseViewModel_AssistedFactory>) local;
      }

      /**
       * A new CardListRepository per call. Both the CardList and Payment factories draw from the
       * same provider (inner id 6).
       */
      private CardListRepository getCardListRepository() {
        return new CardListRepository(DaggerLibApplication_HiltComponents_ApplicationC.this.getApiHelper());
      }

      private Provider<CardListRepository> getCardListRepositoryProvider() {
        Object local = cardListRepositoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(6);
          cardListRepositoryProvider = (Provider<CardListRepository>) local;
        }
        return (Provider<CardListRepository>) local;
      }

      private CardListViewModel_AssistedFactory getCardListViewModel_AssistedFactory() {
        // Depends only on the CardListRepository provider.
        return CardListViewModel_AssistedFactory_Factory.newInstance(getCardListRepositoryProvider());
      }

      private Provider<CardListViewModel_AssistedFactory> getCardListViewModel_AssistedFactoryProvider(
          ) {
        Object local = cardListViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          cardListViewModel_AssistedFactoryProvider = (Provider<CardListViewModel_AssistedFactory>) local;
        }
        return (Provider<CardListViewModel_AssistedFactory>) local;
      }

      /**
       * A new PaymentRepository per call. The CardPayment and Payment factories share its provider
       * (inner id 8), not its instances.
       */
      private PaymentRepository getPaymentRepository() {
        return new PaymentRepository(DaggerLibApplication_HiltComponents_ApplicationC.this.getApiHelper());
      }

      private Provider<PaymentRepository> getPaymentRepositoryProvider() {
        Object local = paymentRepositoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(8);
          paymentRepositoryProvider = (Provider<PaymentRepository>) local;
        }
        return (Provider<PaymentRepository>) local;
      }

      /**
       * Four providers: the Context and the Merchant and FinancialTrx repositories come from the
       * application component, so they are shared; PaymentRepository comes from this component and
       * is fresh per get().
       */
      private CardPaymentViewModel_AssistedFactory getCardPaymentViewModel_AssistedFactory() {
        return CardPaymentViewModel_AssistedFactory_Factory.newInstance(DaggerLibApplication_HiltComponents_ApplicationC.this.getApplicationContextContextProvider(), getPaymentRepositoryProvider(), DaggerLibApplication_HiltComponents_ApplicationC.this.getMerchantRepositoryProvider(), DaggerLibApplication_HiltComponents_ApplicationC.this.getFinancialTrxRepositoryProvider());
      }

      private Provider<CardPaymentViewModel_AssistedFactory> getCardPaymentViewModel_AssistedFactoryProvider(
          ) {
        Object local = cardPaymentViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(7);
          cardPaymentViewModel_AssistedFactoryProvider = (Provider<CardPaymentViewModel_AssistedFactory>) local;
        }
        return (Provider<CardPaymentViewModel_AssistedFactory>) local;
      }

      /**
       * Reads the Context straight from the module rather than through the Context provider. Each
       * call builds a new CartRepository with the shared ApiHelper.
       */
      private CartRepository getCartRepository() {
        return new CartRepository(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerLibApplication_HiltComponents_ApplicationC.this.applicationContextModule), DaggerLibApplication_HiltComponents_ApplicationC.this.getApiHelper());
      }

      private Provider<CartRepository> getCartRepositoryProvider() {
        Object local = cartRepositoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(10);
          cartRepositoryProvider = (Provider<CartRepository>) local;
        }
        return (Provider<CartRepository>) local;
      }

      private CartViewModel_AssistedFactory getCartViewModel_AssistedFactory() {
        // Depends only on the CartRepository provider (inner id 10).
        return CartViewModel_AssistedFactory_Factory.newInstance(getCartRepositoryProvider());
      }

      private Provider<CartViewModel_AssistedFactory> getCartViewModel_AssistedFactoryProvider() {
        Object local = cartViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(9);
          cartViewModel_AssistedFactoryProvider = (Provider<CartViewModel_AssistedFactory>) local;
        }
        return (Provider<CartViewModel_AssistedFactory>) local;
      }

      /**
       * Id 11 builds ChooseLocationPickerViewModel's factory with no arguments, so only a provider
       * getter exists.
       */
      private Provider<ChooseLocationPickerViewModel_AssistedFactory> getChooseLocationPickerViewModel_AssistedFactoryProvider(
          ) {
        Object local = chooseLocationPickerViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(11);
          chooseLocationPickerViewModel_AssistedFactoryProvider = (Provider<ChooseLocationPickerViewModel_AssistedFactory>) local;
        }
        return (Provider<ChooseLocationPickerViewModel_AssistedFactory>) local;
      }

      /**
       * Id 12, like id 11, builds its factory with no arguments.
       */
      private Provider<ChooseLocationViewModel_AssistedFactory> getChooseLocationViewModel_AssistedFactoryProvider(
          ) {
        Object local = chooseLocationViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(12);
          chooseLocationViewModel_AssistedFactoryProvider = (Provider<ChooseLocationViewModel_AssistedFactory>) local;
        }
        return (Provider<ChooseLocationViewModel_AssistedFactory>) local;
      }

      /**
       * A new SharedPrefs for each LoginRepository built; nothing caches it.
       */
      private SharedPrefs getSharedPrefs() {
        return new SharedPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerLibApplication_HiltComponents_ApplicationC.this.applicationContextModule));
      }

      /**
       * Each call builds a new LoginRepository, with the shared ApiHelper and a new SharedPrefs.
       */
      private LoginRepository getLoginRepository() {
        return new LoginRepository(DaggerLibApplication_HiltComponents_ApplicationC.this.getApiHelper(), getSharedPrefs());
      }

      private Provider<LoginRepository> getLoginRepositoryProvider() {
        Object local = loginRepositoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(14);
          loginRepositoryProvider = (Provider<LoginRepository>) local;
        }
        return (Provider<LoginRepository>) local;
      }

      private LoginViewModel_AssistedFactory getLoginViewModel_AssistedFactory() {
        // Depends only on the LoginRepository provider (inner id 14).
        return LoginViewModel_AssistedFactory_Factory.newInstance(getLoginRepositoryProvider());
      }

      private Provider<LoginViewModel_AssistedFactory> getLoginViewModel_AssistedFactoryProvider(
          ) {
        Object local = loginViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(13);
          loginViewModel_AssistedFactoryProvider = (Provider<LoginViewModel_AssistedFactory>) local;
        }
        return (Provider<LoginViewModel_AssistedFactory>) local;
      }

      private LoyaltyViewModel_AssistedFactory getLoyaltyViewModel_AssistedFactory() {
        // Uses the application-level LoyaltyRepository provider, so all LoyaltyViewModel factories
        // share one repository.
        return LoyaltyViewModel_AssistedFactory_Factory.newInstance(DaggerLibApplication_HiltComponents_ApplicationC.this.getLoyaltyRepositoryProvider());
      }

      private Provider<LoyaltyViewModel_AssistedFactory> getLoyaltyViewModel_AssistedFactoryProvider(
          ) {
        Object local = loyaltyViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(15);
          loyaltyViewModel_AssistedFactoryProvider = (Provider<LoyaltyViewModel_AssistedFactory>) local;
        }
        return (Provider<LoyaltyViewModel_AssistedFactory>) local;
      }

      private MyAddressBookViewModel_AssistedFactory getMyAddressBookViewModel_AssistedFactory() {
        // Reuses the AddressRepository provider that AddAddress also uses; each get() still builds
        // a separate AddressRepository.
        return MyAddressBookViewModel_AssistedFactory_Factory.newInstance(getAddressRepositoryProvider());
      }

      private Provider<MyAddressBookViewModel_AssistedFactory> getMyAddressBookViewModel_AssistedFactoryProvider(
          ) {
        Object local = myAddressBookViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(16);
          myAddressBookViewModel_AssistedFactoryProvider = (Provider<MyAddressBookViewModel_AssistedFactory>) local;
        }
        return (Provider<MyAddressBookViewModel_AssistedFactory>) local;
      }

      /**
       * A new InstallmentsRepository per call, used only by the Payment factory.
       */
      private InstallmentsRepository getInstallmentsRepository() {
        return new InstallmentsRepository(DaggerLibApplication_HiltComponents_ApplicationC.this.getApiHelper());
      }

      private Provider<InstallmentsRepository> getInstallmentsRepositoryProvider() {
        Object local = installmentsRepositoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(18);
          installmentsRepositoryProvider = (Provider<InstallmentsRepository>) local;
        }
        return (Provider<InstallmentsRepository>) local;
      }

      private PaymentViewModel_AssistedFactory getPaymentViewModel_AssistedFactory() {
        // Passes eight providers. Example: the Context (outer 0), PaymentRepository (inner 8),
        // Merchant (outer 2), Shipping (outer 1), FinancialTrx (outer 3), Coupon (outer 5),
        // Installments (inner 18) and CardList (inner 6). The four outer repositories are shared
        // instances; the three inner ones are new per get().
        return PaymentViewModel_AssistedFactory_Factory.newInstance(DaggerLibApplication_HiltComponents_ApplicationC.this.getApplicationContextContextProvider(), getPaymentRepositoryProvider(), DaggerLibApplication_HiltComponents_ApplicationC.this.getMerchantRepositoryProvider(), DaggerLibApplication_HiltComponents_ApplicationC.this.getShippingRepositoryProvider(), DaggerLibApplication_HiltComponents_ApplicationC.this.getFinancialTrxRepositoryProvider(), DaggerLibApplication_HiltComponents_ApplicationC.this.getCouponRepositoryProvider(), getInstallmentsRepositoryProvider(), getCardListRepositoryProvider());
      }

      private Provider<PaymentViewModel_AssistedFactory> getPaymentViewModel_AssistedFactoryProvider(
          ) {
        Object local = paymentViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(17);
          paymentViewModel_AssistedFactoryProvider = (Provider<PaymentViewModel_AssistedFactory>) local;
        }
        return (Provider<PaymentViewModel_AssistedFactory>) local;
      }

      private SavedAddressesViewModel_AssistedFactory getSavedAddressesViewModel_AssistedFactory(
          ) {
        // Uses the application-level SavedAddressesRepository provider, so the Context-holding
        // repository is shared across activities.
        return SavedAddressesViewModel_AssistedFactory_Factory.newInstance(DaggerLibApplication_HiltComponents_ApplicationC.this.getSavedAddressesRepositoryProvider());
      }

      private Provider<SavedAddressesViewModel_AssistedFactory> getSavedAddressesViewModel_AssistedFactoryProvider(
          ) {
        Object local = savedAddressesViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(19);
          savedAddressesViewModel_AssistedFactoryProvider = (Provider<SavedAddressesViewModel_AssistedFactory>) local;
        }
        return (Provider<SavedAddressesViewModel_AssistedFactory>) local;
      }

      /**
       * Rebuilt on every call with 13 entries keyed by fully qualified ViewModel class name. The
       * map object is new each time, but its values are the cached provider objects. Example: the
       * PaymentViewModel key maps to inner provider id 17. Adding a view model means adding an
       * entry, a getter and a matching switch case.
       */
      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getMapOfStringAndProviderOfViewModelAssistedFactoryOf(
          ) {
        // The raw (Provider) casts widen each typed provider to the map's wildcard value type,
        // which Java generics would not accept directly.
        return MapBuilder.<String, javax.inject.Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(13).put("com.app.mylibrary.ui.address_module.add_address.AddAddressViewModel", (Provider) getAddAddressViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailsViewModel", (Provider) getAddCardDetailsViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.common.BaseViewModel", (Provider) getBaseViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListViewModel", (Provider) getCardListViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.payment_module.card_payment_frag.CardPaymentViewModel", (Provider) getCardPaymentViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.cart_module.cart_frag.CartViewModel", (Provider) getCartViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.choose_location_module.choose_location_picker.ChooseLocationPickerViewModel", (Provider) getChooseLocationPickerViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationViewModel", (Provider) getChooseLocationViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.login_frag.LoginViewModel", (Provider) getLoginViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel", (Provider) getLoyaltyViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.address_module.myaddressbook.MyAddressBookViewModel", (Provider) getMyAddressBookViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.payment_module.payment_frag.PaymentViewModel", (Provider) getPaymentViewModel_AssistedFactoryProvider()).put("com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesViewModel", (Provider) getSavedAddressesViewModel_AssistedFactoryProvider()).build();
      }

      /**
       * Builds a new Factory on each call from the activity, the Application and a fresh map.
       */
      private ViewModelProvider.Factory getProvideFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerLibApplication_HiltComponents_ApplicationC.this.applicationContextModule), getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      @Override
      public void injectBaseActivity(BaseActivity baseActivity) {
        // Delegates to the private helper that sets the field, so the override and the helper stay
        // separate.
        injectBaseActivity2(baseActivity);
      }

      /**
       * QrActivity and PickerActivity get no members set here.
       */
      @Override
      public void injectQrActivity(QrActivity qrActivity) {
      }

      @Override
      public void injectPickerActivity(PickerActivity pickerActivity) {
      }

      @Override
      public void injectChooseLocationActivity(ChooseLocationActivity chooseLocationActivity) {
        injectChooseLocationActivity2(chooseLocationActivity);
      }

      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // Single-element, immutable set holding a newly built factory.
        return Collections.<ViewModelProvider.Factory>singleton(getProvideFactory());
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new fragment builder per call, bound to this activity component, so fragment
        // components reuse this activity's view-model map.
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Sets the application-wide MerchantRepository, so every BaseActivity injected through this
       * component shares one instance. A cold call here builds the whole network chain.
       */
      private BaseActivity injectBaseActivity2(BaseActivity instance) {
        BaseActivity_MembersInjector.injectMerchantRepository(instance, DaggerLibApplication_HiltComponents_ApplicationC.this.getMerchantRepository());
        return instance;
      }

      /**
       * Injects the second Retrofit (namedRetrofit), not the one behind ApiService.
       */
      private ChooseLocationActivity injectChooseLocationActivity2(ChooseLocationActivity instance) {
        ChooseLocationActivity_MembersInjector.injectRetrofit(instance, DaggerLibApplication_HiltComponents_ApplicationC.this.getNamedRetrofit());
        return instance;
      }

      /**
       * fragment(...) must be called before build(); null is rejected with NullPointerException.
       */
      private final class FragmentCBuilder implements LibApplication_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public LibApplication_HiltComponents.FragmentC build() {
          // Throws IllegalStateException if fragment(...) was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * view(...) must be called before build(); null is rejected.
       */
      private final class ViewCBuilder implements LibApplication_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public LibApplication_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Keeps nothing from the view and offers no members to inject.
       */
      private final class ViewCImpl extends LibApplication_HiltComponents.ViewC {
        private ViewCImpl(View view) {

        }
      }

      /**
       * Per-fragment component. Its only state is the fragment, used as the owner of the
       * fragment's view-model factory.
       */
      private final class FragmentCImpl extends LibApplication_HiltComponents.FragmentC {
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;

        }

        private ViewModelProvider.Factory getProvideFactory() {
          // Takes the map from ActivityCImpl.this, so fragment and activity factories resolve view
          // models through the same cached providers; only the owner passed in differs.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerLibApplication_HiltComponents_ApplicationC.this.applicationContextModule), ActivityCImpl.this.getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
        }

        /**
         * This and each following fragment inject method set nothing on the fragment.
         */
        @Override
        public void injectBranchHeaderFragment(BranchHeaderFragment branchHeaderFragment) {
        }

        @Override
        public void injectShippingAddressHeaderFragment(
            ShippingAddressHeaderFragment shippingAddressHeaderFragment) {
        }

        @Override
        public void injectAddAddressFragment(AddAddressFragment addAddressFragment) {
        }

        @Override
        public void injectAddAddressPlusFragment(AddAddressPlusFragment addAddressPlusFragment) {
        }

        @Override
        public void injectChosenAddressFragment(ChosenAddressFragment chosenAddressFragment) {
        }

        @Override
        public void injectMyAddressBookFragment(MyAddressBookFragment myAddressBookFragment) {
        }

        @Override
        public void injectSavedAddressesFragment(SavedAddressesFragment savedAddressesFragment) {
        }

        @Override
        public void injectCartFragment(CartFragment cartFragment) {
        }

        @Override
        public void injectChooseLocationFragment(ChooseLocationFragment chooseLocationFragment) {
        }

        @Override
        public void injectChooseLocationPicker(ChooseLocationPicker chooseLocationPicker) {
        }

        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
        }

        @Override
        public void injectLoginAnonymousFragment(LoginAnonymousFragment loginAnonymousFragment) {
        }

        @Override
        public void injectLoyaltyPointsFragment(LoyaltyPointsFragment loyaltyPointsFragment) {
        }

        @Override
        public void injectCreateVoucherFragment(CreateVoucherFragment createVoucherFragment) {
        }

        @Override
        public void injectPointsHistoryFragment(PointsHistoryFragment pointsHistoryFragment) {
        }

        @Override
        public void injectVouchersHistoryFragment(VouchersHistoryFragment vouchersHistoryFragment) {
        }

        @Override
        public void injectAddCardDetailsFragment(AddCardDetailsFragment addCardDetailsFragment) {
        }

        @Override
        public void injectCardListFragment(CardListFragment cardListFragment) {
        }

        @Override
        public void injectCardPaymentFragment(CardPaymentFragment cardPaymentFragment) {
        }

        @Override
        public void injectPaymentFragment(PaymentFragment paymentFragment) {
        }

        @Override
        public void injectRedeemPointsFragment(RedeemPointsFragment redeemPointsFragment) {
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          // Immutable single-element set, rebuilt on every call with a new factory.
          return Collections.<ViewModelProvider.Factory>singleton(getProvideFactory());
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * view(...) must be called before build(); null is rejected, and build() throws
         * IllegalStateException if it was never set.
         */
        private final class ViewWithFragmentCBuilder implements LibApplication_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public LibApplication_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Keeps nothing from the view, like ViewCImpl.
         */
        private final class ViewWithFragmentCImpl extends LibApplication_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View view) {

          }
        }
      }

      /**
       * Activity-level lazy provider with ids 0 to 19, numbered separately from the
       * application-level SwitchingProvider. A getter must create it with the id of the case that
       * returns the wanted type; an unknown id throws AssertionError.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each get() calls the matching getter again. Repository ids (1, 3, 6, 8, 10, 14, 18)
          // therefore give a new repository every time, and factory ids give a new factory every
          // time.
          switch (id) {
            case 0: // com.app.mylibrary.ui.address_module.add_address.AddAddressViewModel_AssistedFactory 
            return (T) getAddAddressViewModel_AssistedFactory();

            case 1: // com.app.mylibrary.ui.address_module.add_address.AddressRepository 
            return (T) getAddressRepository();

            case 2: // com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailsViewModel_AssistedFactory 
            return (T) getAddCardDetailsViewModel_AssistedFactory();

            case 3: // com.app.mylibrary.ui.manage_cards_module.add_card_frag.AddCardDetailRepository 
            return (T) getAddCardDetailRepository();

            case 4: // com.app.mylibrary.ui.common.BaseViewModel_AssistedFactory 
            // No dependencies, so newInstance() is called directly.
            return (T) BaseViewModel_AssistedFactory_Factory.newInstance();

            case 5: // com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListViewModel_AssistedFactory 
            return (T) getCardListViewModel_AssistedFactory();

            case 6: // com.app.mylibrary.ui.manage_cards_module.card_list_frag.CardListRepository 
            return (T) getCardListRepository();

            case 7: // com.app.mylibrary.ui.payment_module.card_payment_frag.CardPaymentViewModel_AssistedFactory 
            return (T) getCardPaymentViewModel_AssistedFactory();

            case 8: // com.app.mylibrary.ui.payment_module.payment_frag.PaymentRepository 
            return (T) getPaymentRepository();

            case 9: // com.app.mylibrary.ui.cart_module.cart_frag.CartViewModel_AssistedFactory 
            return (T) getCartViewModel_AssistedFactory();

            case 10: // com.app.mylibrary.ui.cart_module.cart_frag.CartRepository 
            return (T) getCartRepository();

            case 11: // com.app.mylibrary.ui.choose_location_module.choose_location_picker.ChooseLocationPickerViewModel_AssistedFactory 
            // Cases 11 and 12 call newInstance() directly because neither factory takes a
            // provider.
            return (T) ChooseLocationPickerViewModel_AssistedFactory_Factory.newInstance();

            case 12: // com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationViewModel_AssistedFactory 
            return (T) ChooseLocationViewModel_AssistedFactory_Factory.newInstance();

            case 13: // com.app.mylibrary.ui.login_frag.LoginViewModel_AssistedFactory 
            return (T) getLoginViewModel_AssistedFactory();

            case 14: // com.app.mylibrary.ui.login_frag.LoginRepository 
            return (T) getLoginRepository();

            case 15: // com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyViewModel_AssistedFactory 
            return (T) getLoyaltyViewModel_AssistedFactory();

            case 16: // com.app.mylibrary.ui.address_module.myaddressbook.MyAddressBookViewModel_AssistedFactory 
            return (T) getMyAddressBookViewModel_AssistedFactory();

            case 17: // com.app.mylibrary.ui.payment_module.payment_frag.PaymentViewModel_AssistedFactory 
            return (T) getPaymentViewModel_AssistedFactory();

            case 18: // com.app.mylibrary.ui.common.InstallmentsRepository 
            return (T) getInstallmentsRepository();

            case 19: // com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesViewModel_AssistedFactory 
            return (T) getSavedAddressesViewModel_AssistedFactory();

            // Reached only if a getter used an id with no case here.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Keeps nothing from the service and offers no members to inject.
   */
  private final class ServiceCImpl extends LibApplication_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {

    }
  }

  /**
   * Application-level lazy provider with ids 0 to 6. Id 0 returns the module's Context on every
   * call. Ids 1 to 6 return memoized repositories, so repeated get() calls on them give the same
   * object.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // @ApplicationContext android.content.Context 
        // Reads the Context from the module on each get(); no field caches it.
        return (T) ApplicationContextModule_ProvideContextFactory.provideContext(DaggerLibApplication_HiltComponents_ApplicationC.this.applicationContextModule);

        case 1: // com.app.mylibrary.ui.common.ShippingRepository 
        return (T) getShippingRepository();

        case 2: // com.app.mylibrary.ui.common.MerchantRepository 
        return (T) getMerchantRepository();

        case 3: // com.app.mylibrary.ui.common.FinancialTrxRepository 
        return (T) getFinancialTrxRepository();

        case 4: // com.app.mylibrary.ui.loyalty_points.loyality.LoyaltyRepository 
        return (T) getLoyaltyRepository();

        case 5: // com.app.mylibrary.ui.common.CouponRepository 
        return (T) getCouponRepository();

        case 6: // com.app.mylibrary.ui.address_module.saved_addresses.SavedAddressesRepository 
        return (T) getSavedAddressesRepository();

        // Reached only if an application-level getter used an id above 6 or below 0.
        default: throw new AssertionError(id);
      }
    }
  }
}
