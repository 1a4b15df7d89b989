/*
 * Connects the user-facing screens to the services they use. It builds one Provider per service
 * interface from a module, then combines those providers into one MembersInjector per screen type.
 * Callers get an instance through builder() or create(); the Builder takes optional module
 * instances, fills each unset one with a default-constructed module, and passes itself to the
 * private constructor, which runs initialize once. initialize must create each provider before any
 * injector that reads it, and several provider objects are shared across many injectors. Each
 * inject overload only delegates to the matching injector, so a screen's injected members are set
 * only when it calls inject here.
 */
package com.brivivio.comeup.modules.components;

import com.brivivio.comeup.activity.AccountActivity;
import com.brivivio.comeup.activity.AccountActivity_MembersInjector;
import com.brivivio.comeup.activity.ChangePassActivity;
import com.brivivio.comeup.activity.ChangePassActivity_MembersInjector;
import com.brivivio.comeup.activity.CreditActivity;
import com.brivivio.comeup.activity.CreditActivity_MembersInjector;
import com.brivivio.comeup.activity.EditProfileActivity;
import com.brivivio.comeup.activity.EditProfileActivity_MembersInjector;
import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.EntryActivity_MembersInjector;
import com.brivivio.comeup.activity.FacebookLoginActivity;
import com.brivivio.comeup.activity.FacebookLoginActivity_MembersInjector;
import com.brivivio.comeup.activity.FollowerListActivity;
import com.brivivio.comeup.activity.FollowerListActivity_MembersInjector;
import com.brivivio.comeup.activity.ForgetPassActivity;
import com.brivivio.comeup.activity.ForgetPassActivity_MembersInjector;
import com.brivivio.comeup.activity.InvitationActivity;
import com.brivivio.comeup.activity.InvitationActivity_MembersInjector;
import com.brivivio.comeup.activity.InviteFollowerActivity;
import com.brivivio.comeup.activity.InviteFollowerActivity_MembersInjector;
import com.brivivio.comeup.activity.LoginActivity;
import com.brivivio.comeup.activity.LoginActivity_MembersInjector;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.MainActivity_MembersInjector;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.activity.OtherProfileActivity_MembersInjector;
import com.brivivio.comeup.activity.PushSettingActivity;
import com.brivivio.comeup.activity.PushSettingActivity_MembersInjector;
import com.brivivio.comeup.activity.SearchActivity;
import com.brivivio.comeup.activity.SearchActivity_MembersInjector;
import com.brivivio.comeup.activity.SettingActivity;
import com.brivivio.comeup.activity.SettingActivity_MembersInjector;
import com.brivivio.comeup.activity.SignUpActivity;
import com.brivivio.comeup.activity.SignUpActivity_MembersInjector;
import com.brivivio.comeup.activity.UserProfileImageActivity;
import com.brivivio.comeup.activity.UserProfileImageActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.PurchaseHistoryActivity;
import com.brivivio.comeup.activity.tickets.PurchaseHistoryActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.SalesEventListActivity;
import com.brivivio.comeup.activity.tickets.SalesEventListActivity_MembersInjector;
import com.brivivio.comeup.interfaces.IFInitApp;
import com.brivivio.comeup.interfaces.billing.IFGetProduct;
import com.brivivio.comeup.interfaces.follow.IFMeFollowList;
import com.brivivio.comeup.interfaces.follow.IFUserFollowAction;
import com.brivivio.comeup.interfaces.follow.IFUserFollowList;
import com.brivivio.comeup.interfaces.follow.IFUserProfile;
import com.brivivio.comeup.interfaces.invite.IFMyInvitations;
import com.brivivio.comeup.interfaces.invite.IFSendInvite;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.interfaces.search.IFSearch;
import com.brivivio.comeup.interfaces.search.IFSearchEvent;
import com.brivivio.comeup.interfaces.search.IFSearchProfile;
import com.brivivio.comeup.interfaces.ticket.IFMyTicketModule;
import com.brivivio.comeup.interfaces.user.IFUserForgetPass;
import com.brivivio.comeup.interfaces.user.IFUserLogin;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.interfaces.user.IFUserSetting;
import com.brivivio.comeup.interfaces.user.IFUserSignUp;
import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;
import com.brivivio.comeup.modules.EntryModule;
import com.brivivio.comeup.modules.EntryModule_ProvideInitAppFactory;
import com.brivivio.comeup.modules.billing.GetProductModule;
import com.brivivio.comeup.modules.billing.GetProductModule_ProvideProductFactory;
import com.brivivio.comeup.modules.follow.FollowActionModule;
import com.brivivio.comeup.modules.follow.FollowActionModule_SetFollowActionFactory;
import com.brivivio.comeup.modules.follow.MeFollowListModule;
import com.brivivio.comeup.modules.follow.MeFollowListModule_SetMeFollowListFactory;
import com.brivivio.comeup.modules.follow.UserFollowListModule;
import com.brivivio.comeup.modules.follow.UserFollowListModule_SetFollowListFactory;
import com.brivivio.comeup.modules.invite.MyInvitationsModule;
import com.brivivio.comeup.modules.invite.MyInvitationsModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.invite.SendInviteModule;
import com.brivivio.comeup.modules.invite.SendInviteModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.recommend.RecommendModule;
import com.brivivio.comeup.modules.recommend.RecommendModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.search.SearchEventModule;
import com.brivivio.comeup.modules.search.SearchEventModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.search.SearchModule;
import com.brivivio.comeup.modules.search.SearchModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.search.SearchProfileModule;
import com.brivivio.comeup.modules.search.SearchProfileModule_SetProfileModuleFactory;
import com.brivivio.comeup.modules.ticket.MyTicketModule;
import com.brivivio.comeup.modules.ticket.MyTicketModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.user.ForgetIDModule;
import com.brivivio.comeup.modules.user.ForgetIDModule_SetForgetPassFactory;
import com.brivivio.comeup.modules.user.LoginModule;
import com.brivivio.comeup.modules.user.LoginModule_SetLoginModuleFactory;
import com.brivivio.comeup.modules.user.MeProfileModule;
import com.brivivio.comeup.modules.user.MeProfileModule_SetMeProfileFactory;
import com.brivivio.comeup.modules.user.SettingModule;
import com.brivivio.comeup.modules.user.SettingModule_SetSettingFactory;
import com.brivivio.comeup.modules.user.SignUpModule;
import com.brivivio.comeup.modules.user.SignUpModule_SetSignUpFactory;
import com.brivivio.comeup.modules.user.UpdateProfileModule;
import com.brivivio.comeup.modules.user.UpdateProfileModule_SetUpdateFactory;
import com.brivivio.comeup.modules.user.UserProfileModule;
import com.brivivio.comeup.modules.user.UserProfileModule_SetUserProfileFactory;
import com.brivivio.comeup.view.profile.MyProfileViewFragment;
import com.brivivio.comeup.view.profile.MyProfileViewFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements UserComponent with the provider and injector fields below. All of them are assigned
 * once, inside initialize, and never reassigned. The private constructor means an instance can
 * only come from Builder.build.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Read only by the EntryActivity injector; built from the Builder's EntryModule.
   */
  private Provider<IFInitApp> provideInitAppProvider;

  /**
   * The most widely shared provider. Eight injectors receive this same object: entry, my-profile
   * fragment, account, credit, Facebook login, login, other-profile and sign-up. Changing how it
   * is built affects all of those screens at once.
   */
  private Provider<IFUserMeProfile> setMeProfileProvider;

  private MembersInjector<EntryActivity> entryActivityMembersInjector;

  /**
   * Shared by five injectors: the my-profile fragment, follower list, invitation, other-profile
   * and search screens.
   */
  private Provider<IFRecommend> recommendProvider;

  private MembersInjector<MyProfileViewFragment> myProfileViewFragmentMembersInjector;

  /**
   * Shared by the account, Facebook login and login injectors.
   */
  private Provider<IFUserLogin> setLoginModuleProvider;

  private MembersInjector<AccountActivity> accountActivityMembersInjector;

  /**
   * Shared by the change-password, push-setting and setting injectors, so all three screens get
   * their IFUserSetting from one module.
   */
  private Provider<IFUserSetting> setSettingProvider;

  private MembersInjector<ChangePassActivity> changePassActivityMembersInjector;

  /**
   * Read only by the credit screen injector.
   */
  private Provider<IFGetProduct> productProvider;

  private MembersInjector<CreditActivity> creditActivityMembersInjector;

  /**
   * Shared by five injectors: edit-profile, Facebook login, main, other-profile and profile-image.
   */
  private Provider<IFUserUpdateProfile> setUpdateProvider;

  private MembersInjector<EditProfileActivity> editProfileActivityMembersInjector;

  /**
   * Shared by the Facebook login and forget-password injectors.
   */
  private Provider<IFUserForgetPass> setForgetPassProvider;

  private MembersInjector<FacebookLoginActivity> facebookLoginActivityMembersInjector;

  private Provider<IFUserFollowList> setFollowListProvider;

  private Provider<IFMeFollowList> setMeFollowListProvider;

  /**
   * Shared by the follower list and other-profile injectors.
   */
  private Provider<IFUserFollowAction> setFollowActionProvider;

  private MembersInjector<FollowerListActivity> followerListActivityMembersInjector;

  private MembersInjector<ForgetPassActivity> forgetPassActivityMembersInjector;

  private Provider<IFMyInvitations> myInvitationsProvider;

  private MembersInjector<InvitationActivity> invitationActivityMembersInjector;

  private Provider<IFSendInvite> sendInviteProvider;

  private MembersInjector<InviteFollowerActivity> inviteFollowerActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<IFUserProfile> setUserProfileProvider;

  private MembersInjector<OtherProfileActivity> otherProfileActivityMembersInjector;

  private MembersInjector<PushSettingActivity> pushSettingActivityMembersInjector;

  private Provider<IFSearch> searchProvider;

  private Provider<IFSearchEvent> searchEventProvider;

  private Provider<IFSearchProfile> searchProfileProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private Provider<IFUserSignUp> setSignUpProvider;

  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  private MembersInjector<UserProfileImageActivity> userProfileImageActivityMembersInjector;

  /**
   * Shared by both ticket screens, the sales event list and purchase history.
   */
  private Provider<IFMyTicketModule> myTicketProvider;

  private MembersInjector<SalesEventListActivity> salesEventListActivityMembersInjector;

  private MembersInjector<PurchaseHistoryActivity> purchaseHistoryActivityMembersInjector;

  /**
   * build() always passes its own Builder, so the assert cannot fail on that path; it is only
   * checked when the JVM runs with assertions enabled. All field setup happens in initialize, so
   * the component is fully wired once the constructor returns.
   */
  private DaggerUserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The returned Builder has every module field null. Any module the caller does not set is
   * default-constructed later in build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(). Every one of the nineteen modules is therefore created with
   * its no-argument constructor.
   */
  public static UserComponent create() {
    return builder().build();
  }

  /**
   * Runs once, from the constructor. By this point build has filled every module field, so each
   * factory receives a module instance. Order is the main rule here: each injector's create call
   * reads provider fields at that moment. A provider assigned after an injector that uses it would
   * pass a null field into that injector. For example, setMeProfileProvider is assigned before the
   * entry injector reads it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Only the entry screen reads this provider, so it is created immediately before that screen's
    // injector.
    this.provideInitAppProvider = EntryModule_ProvideInitAppFactory.create(builder.entryModule);

    this.setMeProfileProvider =
        MeProfileModule_SetMeProfileFactory.create(builder.meProfileModule);

    // First use of the two providers above. The entry screen gets one IFInitApp and one
    // IFUserMeProfile source.
    this.entryActivityMembersInjector =
        EntryActivity_MembersInjector.create(provideInitAppProvider, setMeProfileProvider);

    // Created before the fragment injector below. The same object is reused later by the follower
    // list, invitation, other-profile and search injectors.
    this.recommendProvider = RecommendModule_ProvideModuleFactory.create(builder.recommendModule);

    // The only injector here for a fragment rather than an activity. It reuses
    // setMeProfileProvider from the entry screen.
    this.myProfileViewFragmentMembersInjector =
        MyProfileViewFragment_MembersInjector.create(setMeProfileProvider, recommendProvider);

    // Assigned here, before its first consumer, the account injector. The Facebook login and login
    // injectors read it later.
    this.setLoginModuleProvider = LoginModule_SetLoginModuleFactory.create(builder.loginModule);

    this.accountActivityMembersInjector =
        AccountActivity_MembersInjector.create(setLoginModuleProvider, setMeProfileProvider);

    // One IFUserSetting provider backs three screens, all wired further down: change-password,
    // push-setting and setting.
    this.setSettingProvider = SettingModule_SetSettingFactory.create(builder.settingModule);

    this.changePassActivityMembersInjector =
        ChangePassActivity_MembersInjector.create(setSettingProvider);

    // Product provider for billing. Only the credit screen consumes it, together with the shared
    // me-profile provider.
    this.productProvider = GetProductModule_ProvideProductFactory.create(builder.getProductModule);

    this.creditActivityMembersInjector =
        CreditActivity_MembersInjector.create(productProvider, setMeProfileProvider);

    // Created before the edit-profile injector. Four later injectors reuse it: Facebook login,
    // main, other-profile and profile-image.
    this.setUpdateProvider =
        UpdateProfileModule_SetUpdateFactory.create(builder.updateProfileModule);

    this.editProfileActivityMembersInjector =
        EditProfileActivity_MembersInjector.create(setUpdateProvider);

    this.setForgetPassProvider =
        ForgetIDModule_SetForgetPassFactory.create(builder.forgetIDModule);

    // Combines four providers from four different modules. All four must already be assigned
    // above, which is why this injector comes after the forget-password provider and not earlier.
    this.facebookLoginActivityMembersInjector =
        FacebookLoginActivity_MembersInjector.create(
            setLoginModuleProvider, setForgetPassProvider, setMeProfileProvider, setUpdateProvider);

    // The three follow-related providers are created back to back because the follower list
    // injector right after them needs all three.
    this.setFollowListProvider =
        UserFollowListModule_SetFollowListFactory.create(builder.userFollowListModule);

    this.setMeFollowListProvider =
        MeFollowListModule_SetMeFollowListFactory.create(builder.meFollowListModule);

    this.setFollowActionProvider =
        FollowActionModule_SetFollowActionFactory.create(builder.followActionModule);

    // Receives three follow providers and the shared recommend provider, so this screen touches
    // four separate modules.
    this.followerListActivityMembersInjector =
        FollowerListActivity_MembersInjector.create(
            setFollowListProvider,
            setMeFollowListProvider,
            setFollowActionProvider,
            recommendProvider);

    this.forgetPassActivityMembersInjector =
        ForgetPassActivity_MembersInjector.create(setForgetPassProvider);

    // The invitation screen's own provider, paired with the shared recommend provider on the next
    // statement.
    this.myInvitationsProvider =
        MyInvitationsModule_ProvideModuleFactory.create(builder.myInvitationsModule);

    this.invitationActivityMembersInjector =
        InvitationActivity_MembersInjector.create(myInvitationsProvider, recommendProvider);

    this.sendInviteProvider = SendInviteModule_ProvideModuleFactory.create(builder.sendInviteModule);

    this.inviteFollowerActivityMembersInjector =
        InviteFollowerActivity_MembersInjector.create(sendInviteProvider);

    // The main screen only receives the update-profile provider. Its injector can therefore be
    // built here, long after that provider exists.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(setUpdateProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(setLoginModuleProvider, setMeProfileProvider);

    // Only the other-profile injector reads this provider, so it is created just before that
    // injector.
    this.setUserProfileProvider =
        UserProfileModule_SetUserProfileFactory.create(builder.userProfileModule);

    // The widest injector, with five providers. It is placed after every one of them, including
    // setFollowActionProvider and recommendProvider, which were created earlier for other screens.
    this.otherProfileActivityMembersInjector =
        OtherProfileActivity_MembersInjector.create(
            setUserProfileProvider,
            setUpdateProvider,
            setFollowActionProvider,
            setMeProfileProvider,
            recommendProvider);

    this.pushSettingActivityMembersInjector =
        PushSettingActivity_MembersInjector.create(setSettingProvider);

    // The three search providers are created together because the search injector that follows
    // reads all three, plus the recommend provider.
    this.searchProvider = SearchModule_ProvideModuleFactory.create(builder.searchModule);

    this.searchEventProvider =
        SearchEventModule_ProvideModuleFactory.create(builder.searchEventModule);

    this.searchProfileProvider =
        SearchProfileModule_SetProfileModuleFactory.create(builder.searchProfileModule);

    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(
            searchProvider, searchEventProvider, searchProfileProvider, recommendProvider);

    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(setSettingProvider);

    // Sign-up gets its own provider and, like login, also receives the shared me-profile provider.
    this.setSignUpProvider = SignUpModule_SetSignUpFactory.create(builder.signUpModule);

    this.signUpActivityMembersInjector =
        SignUpActivity_MembersInjector.create(setSignUpProvider, setMeProfileProvider);

    this.userProfileImageActivityMembersInjector =
        UserProfileImageActivity_MembersInjector.create(setUpdateProvider);

    // One ticket provider is created and handed to both ticket screen injectors that follow. Both
    // screens therefore get their IFMyTicketModule through the same Provider object.
    this.myTicketProvider = MyTicketModule_ProvideModuleFactory.create(builder.myTicketModule);

    this.salesEventListActivityMembersInjector =
        SalesEventListActivity_MembersInjector.create(myTicketProvider);

    this.purchaseHistoryActivityMembersInjector =
        PurchaseHistoryActivity_MembersInjector.create(myTicketProvider);
  }

  /**
   * Each inject overload hands the target to its injector, which fills the target's injected
   * members from the providers bound in initialize. Calling it again on the same object repeats
   * the injection with values from the same providers.
   */
  @Override
  public void inject(EntryActivity activity) {
    entryActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The only overload that takes a fragment. It is wired with the me-profile and recommend
   * providers.
   */
  @Override
  public void inject(MyProfileViewFragment fragment) {
    myProfileViewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AccountActivity activity) {
    accountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChangePassActivity activity) {
    changePassActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreditActivity activity) {
    creditActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditProfileActivity activity) {
    editProfileActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The Facebook login screen is filled from four services: login, forget-password, me-profile and
   * update-profile.
   */
  @Override
  public void inject(FacebookLoginActivity activity) {
    facebookLoginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FollowerListActivity activity) {
    followerListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ForgetPassActivity activity) {
    forgetPassActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InvitationActivity activity) {
    invitationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InviteFollowerActivity activity) {
    inviteFollowerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Fills the other-profile screen with five services, the most of any screen here.
   */
  @Override
  public void inject(OtherProfileActivity activity) {
    otherProfileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PushSettingActivity activity) {
    pushSettingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignUpActivity activity) {
    signUpActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserProfileImageActivity activity) {
    userProfileImageActivityMembersInjector.injectMembers(activity);
  }

  /**
   * This overload and the purchase history one below both draw from myTicketProvider.
   */
  @Override
  public void inject(SalesEventListActivity activity) {
    salesEventListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PurchaseHistoryActivity activity) {
    purchaseHistoryActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects optional module instances before a component is built. Setters may be called in any
   * order and more than once; the last value wins. A module left unset is default-constructed by
   * build.
   */
  public static final class Builder {
    private EntryModule entryModule;

    private SearchProfileModule searchProfileModule;

    private SearchEventModule searchEventModule;

    private SearchModule searchModule;

    private UpdateProfileModule updateProfileModule;

    private SettingModule settingModule;

    private MeProfileModule meProfileModule;

    private UserProfileModule userProfileModule;

    private LoginModule loginModule;

    private SignUpModule signUpModule;

    private ForgetIDModule forgetIDModule;

    private SendInviteModule sendInviteModule;

    private MyInvitationsModule myInvitationsModule;

    private RecommendModule recommendModule;

    private FollowActionModule followActionModule;

    private MeFollowListModule meFollowListModule;

    private UserFollowListModule userFollowListModule;

    private GetProductModule getProductModule;

    private MyTicketModule myTicketModule;

    private Builder() {}

    /**
     * Fills each null module field with a new default instance, then builds the component. The
     * defaults are stored back into the Builder's own fields. As a result, calling build twice on
     * one Builder gives two components that share the same module instances. For example, with
     * only loginModule set, the other eighteen modules are created here, and a second build reuses
     * those same eighteen objects.
     */
    public UserComponent build() {
      if (entryModule == null) {
        this.entryModule = new EntryModule();
      }
      if (meProfileModule == null) {
        this.meProfileModule = new MeProfileModule();
      }
      if (recommendModule == null) {
        this.recommendModule = new RecommendModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (settingModule == null) {
        this.settingModule = new SettingModule();
      }
      if (getProductModule == null) {
        this.getProductModule = new GetProductModule();
      }
      if (updateProfileModule == null) {
        this.updateProfileModule = new UpdateProfileModule();
      }
      if (forgetIDModule == null) {
        this.forgetIDModule = new ForgetIDModule();
      }
      if (userFollowListModule == null) {
        this.userFollowListModule = new UserFollowListModule();
      }
      if (meFollowListModule == null) {
        this.meFollowListModule = new MeFollowListModule();
      }
      if (followActionModule == null) {
        this.followActionModule = new FollowActionModule();
      }
      if (myInvitationsModule == null) {
        this.myInvitationsModule = new MyInvitationsModule();
      }
      if (sendInviteModule == null) {
        this.sendInviteModule = new SendInviteModule();
      }
      if (userProfileModule == null) {
        this.userProfileModule = new UserProfileModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (searchEventModule == null) {
        this.searchEventModule = new SearchEventModule();
      }
      if (searchProfileModule == null) {
        this.searchProfileModule = new SearchProfileModule();
      }
      if (signUpModule == null) {
        this.signUpModule = new SignUpModule();
      }
      if (myTicketModule == null) {
        this.myTicketModule = new MyTicketModule();
      }
      // The component reads this Builder's module fields during initialize, so they must all be
      // non-null by this point. The checks above ensure that.
      return new DaggerUserComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on null, so null cannot be stored
     * through this setter. Returning this allows chained calls. All the module setters below
     * follow the same pattern.
     */
    public Builder searchProfileModule(SearchProfileModule searchProfileModule) {
      this.searchProfileModule = Preconditions.checkNotNull(searchProfileModule);
      return this;
    }

    public Builder searchEventModule(SearchEventModule searchEventModule) {
      this.searchEventModule = Preconditions.checkNotNull(searchEventModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder updateProfileModule(UpdateProfileModule updateProfileModule) {
      this.updateProfileModule = Preconditions.checkNotNull(updateProfileModule);
      return this;
    }

    public Builder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    /**
     * This module backs the provider that the most screens share. A custom MeProfileModule set
     * here reaches all eight screens that receive a me-profile service.
     */
    public Builder meProfileModule(MeProfileModule meProfileModule) {
      this.meProfileModule = Preconditions.checkNotNull(meProfileModule);
      return this;
    }

    public Builder userProfileModule(UserProfileModule userProfileModule) {
      this.userProfileModule = Preconditions.checkNotNull(userProfileModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder signUpModule(SignUpModule signUpModule) {
      this.signUpModule = Preconditions.checkNotNull(signUpModule);
      return this;
    }

    public Builder forgetIDModule(ForgetIDModule forgetIDModule) {
      this.forgetIDModule = Preconditions.checkNotNull(forgetIDModule);
      return this;
    }

    public Builder sendInviteModule(SendInviteModule sendInviteModule) {
      this.sendInviteModule = Preconditions.checkNotNull(sendInviteModule);
      return this;
    }

    public Builder myInvitationsModule(MyInvitationsModule myInvitationsModule) {
      this.myInvitationsModule = Preconditions.checkNotNull(myInvitationsModule);
      return this;
    }

    /**
     * The instance set here feeds the recommend provider used by five screens.
     */
    public Builder recommendModule(RecommendModule recommendModule) {
      this.recommendModule = Preconditions.checkNotNull(recommendModule);
      return this;
    }

    public Builder followActionModule(FollowActionModule followActionModule) {
      this.followActionModule = Preconditions.checkNotNull(followActionModule);
      return this;
    }

    public Builder meFollowListModule(MeFollowListModule meFollowListModule) {
      this.meFollowListModule = Preconditions.checkNotNull(meFollowListModule);
      return this;
    }

    public Builder userFollowListModule(UserFollowListModule userFollowListModule) {
      this.userFollowListModule = Preconditions.checkNotNull(userFollowListModule);
      return this;
    }

    public Builder getProductModule(GetProductModule getProductModule) {
      this.getProductModule = Preconditions.checkNotNull(getProductModule);
      return this;
    }

    /**
     * Only the entry screen consumes the IFInitApp that this module provides.
     */
    public Builder entryModule(EntryModule entryModule) {
      this.entryModule = Preconditions.checkNotNull(entryModule);
      return this;
    }

    /**
     * The module set here backs both the sales event list and purchase history screens, through
     * one provider.
     */
    public Builder myTicketModule(MyTicketModule myTicketModule) {
      this.myTicketModule = Preconditions.checkNotNull(myTicketModule);
      return this;
    }
  }
}
