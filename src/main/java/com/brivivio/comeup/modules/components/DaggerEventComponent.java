/*
 * Builds the event and ticket dependency graph and fills the injectable fields of activities, a
 * fragment and an info-window adapter on request. Builder gathers fourteen modules and puts a
 * fresh default instance in place of any the caller left unset, then hands itself to the private
 * constructor. initialize wraps each module in a provider factory and feeds those providers into
 * one members injector per target type, so several injectors share the same provider object. Each
 * inject method forwards its argument to the matching injector, which already exists because the
 * constructor runs initialize before returning.
 */
package com.brivivio.comeup.modules.components;

import com.brivivio.comeup.activity.CancelEventActivity;
import com.brivivio.comeup.activity.CancelEventActivity_MembersInjector;
import com.brivivio.comeup.activity.EventBoostActivity;
import com.brivivio.comeup.activity.EventBoostActivity_MembersInjector;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.EventDetailActivity_MembersInjector;
import com.brivivio.comeup.activity.EventLikelistActivity;
import com.brivivio.comeup.activity.EventLikelistActivity_MembersInjector;
import com.brivivio.comeup.activity.EventMapListActivity;
import com.brivivio.comeup.activity.EventMapListActivity_MembersInjector;
import com.brivivio.comeup.activity.InviteOptionActivity;
import com.brivivio.comeup.activity.InviteOptionActivity_MembersInjector;
import com.brivivio.comeup.activity.registration.AddTicketActivity;
import com.brivivio.comeup.activity.registration.AddTicketActivity_MembersInjector;
import com.brivivio.comeup.activity.registration.CategoryActivity;
import com.brivivio.comeup.activity.registration.CategoryActivity_MembersInjector;
import com.brivivio.comeup.activity.registration.LocationActivity;
import com.brivivio.comeup.activity.registration.LocationActivity_MembersInjector;
import com.brivivio.comeup.activity.registration.PreviewActivity;
import com.brivivio.comeup.activity.registration.PreviewActivity_MembersInjector;
import com.brivivio.comeup.activity.registration.RegistrationActivity;
import com.brivivio.comeup.activity.registration.RegistrationActivity_MembersInjector;
import com.brivivio.comeup.activity.registration.TicketBuyPreviewActivity;
import com.brivivio.comeup.activity.registration.TicketBuyPreviewActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.BuyTicketActivity;
import com.brivivio.comeup.activity.tickets.BuyTicketActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.EventGuestListActivity;
import com.brivivio.comeup.activity.tickets.EventGuestListActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.MyTicketListActivity;
import com.brivivio.comeup.activity.tickets.MyTicketListActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.PaymentWebActivity;
import com.brivivio.comeup.activity.tickets.PaymentWebActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.QrActivity;
import com.brivivio.comeup.activity.tickets.QrActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.RefundHistoryActivity;
import com.brivivio.comeup.activity.tickets.RefundHistoryActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.RefundTicketActivity;
import com.brivivio.comeup.activity.tickets.RefundTicketActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.SalesReportActivity;
import com.brivivio.comeup.activity.tickets.SalesReportActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.TicketDetailActivity;
import com.brivivio.comeup.activity.tickets.TicketDetailActivity_MembersInjector;
import com.brivivio.comeup.activity.tickets.UserTicketActivity;
import com.brivivio.comeup.activity.tickets.UserTicketActivity_MembersInjector;
import com.brivivio.comeup.interfaces.event.IFEventDetail;
import com.brivivio.comeup.interfaces.event.IFEventList;
import com.brivivio.comeup.interfaces.event.IFEventPreview;
import com.brivivio.comeup.interfaces.event.IFEventReport;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.interfaces.event.IFUploadEventPhoto;
import com.brivivio.comeup.interfaces.follow.IFUserFollowAction;
import com.brivivio.comeup.interfaces.guest.IFEventAction;
import com.brivivio.comeup.interfaces.guest.IFGuestManage;
import com.brivivio.comeup.interfaces.guest.IFLikeList;
import com.brivivio.comeup.interfaces.search.IFSearchEvent;
import com.brivivio.comeup.interfaces.ticket.IFTicketBuying;
import com.brivivio.comeup.interfaces.ticket.IFTicketCustomerList;
import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;
import com.brivivio.comeup.modules.event.EventDetailModule;
import com.brivivio.comeup.modules.event.EventDetailModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.event.EventListModule;
import com.brivivio.comeup.modules.event.EventListModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.event.EventPreViewModule;
import com.brivivio.comeup.modules.event.EventPreViewModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.event.EventReportModule;
import com.brivivio.comeup.modules.event.EventReportModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.event.RegisterEventModule;
import com.brivivio.comeup.modules.event.RegisterEventModule_ProvideRegisterModuleFactory;
import com.brivivio.comeup.modules.event.UploadEventPhotoModule;
import com.brivivio.comeup.modules.event.UploadEventPhotoModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.follow.FollowActionModule;
import com.brivivio.comeup.modules.follow.FollowActionModule_SetFollowActionFactory;
import com.brivivio.comeup.modules.guest.EventActionModule;
import com.brivivio.comeup.modules.guest.EventActionModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.guest.GuestManageModule;
import com.brivivio.comeup.modules.guest.GuestManageModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.guest.LikeListModule;
import com.brivivio.comeup.modules.guest.LikeListModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.recommend.RecommendModule;
import com.brivivio.comeup.modules.search.SearchEventModule;
import com.brivivio.comeup.modules.search.SearchEventModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.search.SearchModule;
import com.brivivio.comeup.modules.ticket.TicketBuyModule;
import com.brivivio.comeup.modules.ticket.TicketBuyModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.ticket.TicketCustomerListModule;
import com.brivivio.comeup.modules.ticket.TicketCustomerListModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.ticket.TicketManageModule;
import com.brivivio.comeup.modules.ticket.TicketManageModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.user.MeProfileModule;
import com.brivivio.comeup.modules.user.SignUpModule;
import com.brivivio.comeup.view.common.CustomInfoWindowAdapter;
import com.brivivio.comeup.view.common.CustomInfoWindowAdapter_MembersInjector;
import com.brivivio.comeup.view.eventlist.EventListFragment;
import com.brivivio.comeup.view.eventlist.EventListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance holds the providers and injectors created in initialize. No field is reassigned
 * afterward, so every inject call on the same component draws from the same provider objects.
 */
public final class DaggerEventComponent implements EventComponent {
  /**
   * Shared by eight injectors: location, category, event detail, registration, preview, add
   * ticket, ticket buy preview and cancel event. A change to what RegisterEventModule supplies
   * reaches all of these screens at once.
   */
  private Provider<IFRegisterForm> registerEventProvider;

  private MembersInjector<LocationActivity> locationActivityMembersInjector;

  private MembersInjector<CategoryActivity> categoryActivityMembersInjector;

  /**
   * Consumed only by the EventListFragment injector.
   */
  private Provider<IFEventList> eventListProvider;

  private MembersInjector<EventListFragment> eventListFragmentMembersInjector;

  /**
   * Consumed only by the CustomInfoWindowAdapter injector.
   */
  private Provider<IFEventPreview> eventPreviewProvider;

  private MembersInjector<CustomInfoWindowAdapter> customInfoWindowAdapterMembersInjector;

  /**
   * Used by two injectors, the like-list screen and the event detail screen.
   */
  private Provider<IFLikeList> likeListProvider;

  private Provider<IFGuestManage> guestManageProvider;

  private MembersInjector<EventLikelistActivity> eventLikelistActivityMembersInjector;

  private Provider<IFSearchEvent> searchEventProvider;

  private MembersInjector<EventMapListActivity> eventMapListActivityMembersInjector;

  /**
   * Feeds five injectors: invite option, event detail, event boost, buy ticket and my ticket list.
   */
  private Provider<IFEventDetail> eventDetailProvider;

  private MembersInjector<InviteOptionActivity> inviteOptionActivityMembersInjector;

  private Provider<IFEventReport> eventReportProvider;

  private Provider<IFEventAction> eventActionProvider;

  /**
   * Takes its name from the FollowActionModule factory it comes from. Only the event detail
   * injector consumes it.
   */
  private Provider<IFUserFollowAction> setFollowActionProvider;

  private MembersInjector<EventDetailActivity> eventDetailActivityMembersInjector;

  private Provider<IFUploadEventPhoto> uploadEventPhotoProvider;

  private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;

  private MembersInjector<PreviewActivity> previewActivityMembersInjector;

  private MembersInjector<EventBoostActivity> eventBoostActivityMembersInjector;

  private MembersInjector<AddTicketActivity> addTicketActivityMembersInjector;

  /**
   * Used by both the buy-ticket and payment-web injectors.
   */
  private Provider<IFTicketBuying> ticketBuyProvider;

  private MembersInjector<BuyTicketActivity> buyTicketActivityMembersInjector;

  /**
   * Used by seven ticket screens: my ticket list, ticket detail, QR, user ticket, sales report,
   * refund ticket and refund history.
   */
  private Provider<IFTicketManaging> ticketManageProvider;

  private MembersInjector<MyTicketListActivity> myTicketListActivityMembersInjector;

  private MembersInjector<TicketDetailActivity> ticketDetailActivityMembersInjector;

  private MembersInjector<QrActivity> qrActivityMembersInjector;

  /**
   * Consumed only by the event guest list injector.
   */
  private Provider<IFTicketCustomerList> ticketCustomerListProvider;

  private MembersInjector<EventGuestListActivity> eventGuestListActivityMembersInjector;

  private MembersInjector<UserTicketActivity> userTicketActivityMembersInjector;

  private MembersInjector<SalesReportActivity> salesReportActivityMembersInjector;

  private MembersInjector<PaymentWebActivity> paymentWebActivityMembersInjector;

  private MembersInjector<RefundTicketActivity> refundTicketActivityMembersInjector;

  private MembersInjector<RefundHistoryActivity> refundHistoryActivityMembersInjector;

  private MembersInjector<TicketBuyPreviewActivity> ticketBuyPreviewActivityMembersInjector;

  private MembersInjector<CancelEventActivity> cancelEventActivityMembersInjector;

  /**
   * Private, so construction happens only through Builder.build, which ensures every module field
   * is non-null before initialize reads it.
   */
  private DaggerEventComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a Builder with all modules unset. Each setter fills one module, and build supplies
   * defaults for the rest.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for builder().build(), so all fourteen modules are default-constructed instances.
   */
  public static EventComponent create() {
    return builder().build();
  }

  /**
   * Order matters in this method. Every provider field must be assigned before any injector that
   * takes it, because fields start as null and the create call would capture that null instead of
   * a provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Comes first because eight injectors below depend on it, starting with the next two.
    this.registerEventProvider = RegisterEventModule_ProvideRegisterModuleFactory.create(builder.registerEventModule);

    this.locationActivityMembersInjector =
        LocationActivity_MembersInjector.create(registerEventProvider);

    this.categoryActivityMembersInjector =
        CategoryActivity_MembersInjector.create(registerEventProvider);

    // Built right before its only consumer, the list fragment injector.
    this.eventListProvider = EventListModule_ProvideModuleFactory.create(builder.eventListModule);

    this.eventListFragmentMembersInjector =
        EventListFragment_MembersInjector.create(eventListProvider);

    this.eventPreviewProvider =
        EventPreViewModule_ProvideModuleFactory.create(builder.eventPreViewModule);

    this.customInfoWindowAdapterMembersInjector =
        CustomInfoWindowAdapter_MembersInjector.create(eventPreviewProvider);

    this.likeListProvider =
        LikeListModule_ProvideModuleFactory.create(builder.likeListModule);

    this.guestManageProvider =
        GuestManageModule_ProvideModuleFactory.create(builder.guestManageModule);

    // Needs both the like-list and guest-manage providers, which is why both are assigned just
    // above.
    this.eventLikelistActivityMembersInjector =
        EventLikelistActivity_MembersInjector.create(likeListProvider, guestManageProvider);

    this.searchEventProvider =
        SearchEventModule_ProvideModuleFactory.create(builder.searchEventModule);

    this.eventMapListActivityMembersInjector =
        EventMapListActivity_MembersInjector.create(searchEventProvider);

    // Must precede the invite-option injector and four later injectors that reuse it.
    this.eventDetailProvider =
        EventDetailModule_ProvideModuleFactory.create(builder.eventDetailModule);

    this.inviteOptionActivityMembersInjector =
        InviteOptionActivity_MembersInjector.create(eventDetailProvider);

    this.eventReportProvider =
        EventReportModule_ProvideModuleFactory.create(builder.eventReportModule);

    this.eventActionProvider =
        EventActionModule_ProvideModuleFactory.create(builder.eventActionModule);

    this.setFollowActionProvider =
        FollowActionModule_SetFollowActionFactory.create(builder.followActionModule);

    // The widest consumer: six providers, all created earlier in this method, are passed in the
    // order this injector's create method declares. The report, event-action and follow-action
    // providers built just above exist only for this call.
    this.eventDetailActivityMembersInjector =
        EventDetailActivity_MembersInjector.create(
            eventDetailProvider, registerEventProvider, likeListProvider, eventReportProvider, eventActionProvider, setFollowActionProvider);

    // Only the registration injector uses this provider; it also reuses registerEventProvider from
    // the top of the method.
    this.uploadEventPhotoProvider =
        UploadEventPhotoModule_ProvideModuleFactory.create(builder.uploadEventPhotoModule);

    this.registrationActivityMembersInjector =
        RegistrationActivity_MembersInjector.create(uploadEventPhotoProvider, registerEventProvider);

    this.previewActivityMembersInjector = PreviewActivity_MembersInjector.create(registerEventProvider);

    this.eventBoostActivityMembersInjector =
        EventBoostActivity_MembersInjector.create(eventDetailProvider);

    this.addTicketActivityMembersInjector =
        AddTicketActivity_MembersInjector.create(registerEventProvider);

    // Created just before the buy-ticket injector, which also reuses eventDetailProvider from
    // further up.
    this.ticketBuyProvider = TicketBuyModule_ProvideModuleFactory.create(builder.ticketBuyModule);

    this.buyTicketActivityMembersInjector =
        BuyTicketActivity_MembersInjector.create(ticketBuyProvider, eventDetailProvider);

    // Must be assigned before the seven ticket-screen injectors that follow and take it.
    this.ticketManageProvider =
        TicketManageModule_ProvideModuleFactory.create(builder.ticketManageModule);

    this.myTicketListActivityMembersInjector =
        MyTicketListActivity_MembersInjector.create(ticketManageProvider, eventDetailProvider);

    this.ticketDetailActivityMembersInjector =
        TicketDetailActivity_MembersInjector.create(ticketManageProvider);

    this.qrActivityMembersInjector = QrActivity_MembersInjector.create(ticketManageProvider);

    // Only the guest-list injector on the next statement uses this provider.
    this.ticketCustomerListProvider =
        TicketCustomerListModule_ProvideModuleFactory.create(builder.ticketCustomerListModule);

    this.eventGuestListActivityMembersInjector =
        EventGuestListActivity_MembersInjector.create(ticketCustomerListProvider);

    this.userTicketActivityMembersInjector =
        UserTicketActivity_MembersInjector.create(ticketManageProvider);

    this.salesReportActivityMembersInjector =
        SalesReportActivity_MembersInjector.create(ticketManageProvider);

    // Reuses ticketBuyProvider instead of building a second one, so the buy and payment screens
    // share one provider object.
    this.paymentWebActivityMembersInjector =
        PaymentWebActivity_MembersInjector.create(ticketBuyProvider);

    this.refundTicketActivityMembersInjector =
        RefundTicketActivity_MembersInjector.create(ticketManageProvider);

    this.refundHistoryActivityMembersInjector =
        RefundHistoryActivity_MembersInjector.create(ticketManageProvider);

    this.ticketBuyPreviewActivityMembersInjector =
        TicketBuyPreviewActivity_MembersInjector.create(registerEventProvider);

    // Last injector to be set up. Like the ticket buy preview injector above it, it depends only
    // on registerEventProvider.
    this.cancelEventActivityMembersInjector =
        CancelEventActivity_MembersInjector.create(registerEventProvider);
  }

  /**
   * Each inject method below delegates to the injector prepared in initialize. Adding a new target
   * type means adding a field, a create call placed after its providers, and a method like this
   * one.
   */
  @Override
  public void inject(LocationActivity activity) {
    locationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CategoryActivity activity) {
    categoryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EventListFragment fragment) {
    eventListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CustomInfoWindowAdapter adapter) {
    customInfoWindowAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(EventLikelistActivity activity) {
    eventLikelistActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EventMapListActivity activity) {
    eventMapListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InviteOptionActivity activity) {
    inviteOptionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EventDetailActivity activity) {
    // Delegates to the injector that holds six providers, so this target receives the most
    // dependencies of any handled here.
    eventDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegistrationActivity activity) {
    registrationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PreviewActivity activity) {
    previewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EventBoostActivity activity) {
    eventBoostActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddTicketActivity activity) {
    addTicketActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BuyTicketActivity activity) {
    buyTicketActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyTicketListActivity activity) {
    myTicketListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TicketDetailActivity activity) {
    ticketDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(QrActivity activity) {
    qrActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EventGuestListActivity activity) {
    eventGuestListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserTicketActivity activity) {
    userTicketActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SalesReportActivity activity) {
    salesReportActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PaymentWebActivity activity) {
    // Filled from the same ticketBuyProvider as BuyTicketActivity.
    paymentWebActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RefundTicketActivity activity) {
    refundTicketActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RefundHistoryActivity activity) {
    refundHistoryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TicketBuyPreviewActivity activity) {
    ticketBuyPreviewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CancelEventActivity activity) {
    // Uses the same registerEventProvider as the registration flow screens.
    cancelEventActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects optional module instances. Any left null at build time is replaced, so setters are
   * needed only to supply a customized module.
   */
  public static final class Builder {
    private SearchEventModule searchEventModule;
    private EventListModule eventListModule;
    private RegisterEventModule registerEventModule;
    private EventPreViewModule eventPreViewModule;
    private LikeListModule likeListModule;
    private GuestManageModule guestManageModule;
    private EventDetailModule eventDetailModule;
    private UploadEventPhotoModule uploadEventPhotoModule;
    private EventReportModule eventReportModule;
    private EventActionModule eventActionModule;
    private FollowActionModule followActionModule;
    private TicketBuyModule ticketBuyModule;
    private TicketManageModule ticketManageModule;
    private TicketCustomerListModule ticketCustomerListModule;

    private Builder() {
    }

    /**
     * Fills each missing module with a no-arg instance, then constructs the component. For
     * example, builder().ticketBuyModule(m).build() keeps m and creates the other thirteen modules
     * fresh. The Builder keeps its references, so a second build call reuses the same module
     * objects for a new component.
     */
    public EventComponent build() {
      // The checks are independent of each other, so their order here need not match the field
      // order above.
      if (registerEventModule == null) {
        this.registerEventModule = new RegisterEventModule();
      }
      if (eventListModule == null) {
        this.eventListModule = new EventListModule();
      }
      if (eventPreViewModule == null) {
        this.eventPreViewModule = new EventPreViewModule();
      }
      if (likeListModule == null) {
        this.likeListModule = new LikeListModule();
      }
      if (guestManageModule == null) {
        this.guestManageModule = new GuestManageModule();
      }
      if (searchEventModule == null) {
        this.searchEventModule = new SearchEventModule();
      }
      if (eventDetailModule == null) {
        this.eventDetailModule = new EventDetailModule();
      }
      if (eventReportModule == null) {
        this.eventReportModule = new EventReportModule();
      }
      if (eventActionModule == null){
        this.eventActionModule = new EventActionModule();
      }
      if (followActionModule == null){
        this.followActionModule = new FollowActionModule();
      }
      if (uploadEventPhotoModule == null){
        this.uploadEventPhotoModule = new UploadEventPhotoModule();
      }
      if (ticketBuyModule == null){
        this.ticketBuyModule = new TicketBuyModule();
      }
      if (ticketManageModule == null){
        this.ticketManageModule = new TicketManageModule();
      }
      if (ticketCustomerListModule == null){
        this.ticketCustomerListModule = new TicketCustomerListModule();
      }
      return new DaggerEventComponent(this);
    }

    @Deprecated
    public Builder searchModule(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for null, so a bad argument fails
     * here and not later. A repeated call overwrites the module given earlier.
     */
    public Builder searchEventModule(SearchEventModule searchEventModule) {
      this.searchEventModule = Preconditions.checkNotNull(searchEventModule);
      return this;
    }

    @Deprecated
    public Builder signUpModule(SignUpModule signUpModule) {
      Preconditions.checkNotNull(signUpModule);
      return this;
    }

    @Deprecated
    public Builder meProfileModule(MeProfileModule meProfileModule) {
      Preconditions.checkNotNull(meProfileModule);
      return this;
    }

    @Deprecated
    public Builder recommendModule(RecommendModule recommendModule) {
      Preconditions.checkNotNull(recommendModule);
      return this;
    }

    /**
     * Follows the same contract as the other setters. This module backs setFollowActionProvider,
     * so it affects only EventDetailActivity injection.
     */
    public Builder followActionModule(FollowActionModule followActionModule){
      this.followActionModule = Preconditions.checkNotNull(followActionModule);
      return this;
    }

    public Builder eventListModule(EventListModule eventListModule) {
      this.eventListModule = Preconditions.checkNotNull(eventListModule);
      return this;
    }

    public Builder eventReportModule(EventReportModule eventReportModule){
      this.eventReportModule = Preconditions.checkNotNull(eventReportModule);
      return this;
    }

    public Builder eventActionModule(EventActionModule eventActionModule){
      this.eventActionModule = Preconditions.checkNotNull(eventActionModule);
      return this;
    }

    public Builder eventDetailModule(EventDetailModule eventDetailModule) {
      this.eventDetailModule = Preconditions.checkNotNull(eventDetailModule);
      return this;
    }

    /**
     * The module set here backs registerEventProvider, so it reaches all eight injectors that
     * share that provider.
     */
    public Builder registerEventModule(RegisterEventModule registerEventModule) {
      this.registerEventModule = Preconditions.checkNotNull(registerEventModule);
      return this;
    }

    public Builder uploadEventPhotoModule(UploadEventPhotoModule uploadEventPhotoModule) {
      this.uploadEventPhotoModule = Preconditions.checkNotNull(uploadEventPhotoModule);
      return this;
    }

    public Builder eventPreViewModule(EventPreViewModule eventPreViewModule) {
      this.eventPreViewModule = Preconditions.checkNotNull(eventPreViewModule);
      return this;
    }

    public Builder likeListModule(LikeListModule likeListModule) {
      this.likeListModule = Preconditions.checkNotNull(likeListModule);
      return this;
    }

    public Builder guestManageModule(GuestManageModule guestManageModule) {
      this.guestManageModule = Preconditions.checkNotNull(guestManageModule);
      return this;
    }

    /**
     * Module for ticketBuyProvider, which the buy-ticket and payment-web screens share.
     */
    public Builder ticketBuyModule(TicketBuyModule ticketBuyModule) {
      this.ticketBuyModule = Preconditions.checkNotNull(ticketBuyModule);
      return this;
    }

    /**
     * Module for ticketManageProvider, which seven ticket screens share.
     */
    public Builder ticketManageModule(TicketManageModule ticketManageModule) {
      this.ticketManageModule = Preconditions.checkNotNull(ticketManageModule);
      return this;
    }

    /**
     * Module for ticketCustomerListProvider, which only the guest list screen uses.
     */
    public Builder ticketCustomerListModule(TicketCustomerListModule ticketCustomerListModule) {
      this.ticketCustomerListModule = Preconditions.checkNotNull(ticketCustomerListModule);
      return this;
    }
  }
}
