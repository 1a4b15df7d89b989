/*
 * Declares a Dagger component for the event, ticket and event-registration screens. Dagger
 * generates its implementation, which builds the listed modules' @Provides bindings and writes
 * them into the @Inject members of whatever object is passed to an inject method. The bindings
 * these screens can receive are exactly those the listed modules supply, so a new @Inject field
 * needs a module here that provides its type.
 */
package com.brivivio.comeup.modules.components;

import com.brivivio.comeup.activity.CancelEventActivity;
import com.brivivio.comeup.activity.EventBoostActivity;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.EventLikelistActivity;
import com.brivivio.comeup.activity.EventMapListActivity;
import com.brivivio.comeup.activity.InviteOptionActivity;
import com.brivivio.comeup.activity.registration.AddTicketActivity;
import com.brivivio.comeup.activity.registration.CategoryActivity;
import com.brivivio.comeup.activity.registration.LocationActivity;
import com.brivivio.comeup.activity.registration.PreviewActivity;
import com.brivivio.comeup.activity.registration.RegistrationActivity;
import com.brivivio.comeup.activity.registration.TicketBuyPreviewActivity;
import com.brivivio.comeup.activity.tickets.BuyTicketActivity;
import com.brivivio.comeup.activity.tickets.EventGuestListActivity;
import com.brivivio.comeup.activity.tickets.MyTicketListActivity;
import com.brivivio.comeup.activity.tickets.PaymentWebActivity;
import com.brivivio.comeup.activity.tickets.QrActivity;
import com.brivivio.comeup.activity.tickets.RefundHistoryActivity;
import com.brivivio.comeup.activity.tickets.RefundTicketActivity;
import com.brivivio.comeup.activity.tickets.SalesReportActivity;
import com.brivivio.comeup.activity.tickets.TicketDetailActivity;
import com.brivivio.comeup.activity.tickets.UserTicketActivity;
import com.brivivio.comeup.modules.event.EventDetailModule;
import com.brivivio.comeup.modules.event.EventListModule;
import com.brivivio.comeup.modules.event.EventPreViewModule;
import com.brivivio.comeup.modules.event.EventReportModule;
import com.brivivio.comeup.modules.event.RegisterEventModule;
import com.brivivio.comeup.modules.event.UploadEventPhotoModule;
import com.brivivio.comeup.modules.follow.FollowActionModule;
import com.brivivio.comeup.modules.guest.EventActionModule;
import com.brivivio.comeup.modules.guest.GuestManageModule;
import com.brivivio.comeup.modules.guest.LikeListModule;
import com.brivivio.comeup.modules.recommend.RecommendModule;
import com.brivivio.comeup.modules.search.SearchEventModule;
import com.brivivio.comeup.modules.search.SearchModule;
import com.brivivio.comeup.modules.ticket.TicketBuyModule;
import com.brivivio.comeup.modules.ticket.TicketCustomerListModule;
import com.brivivio.comeup.modules.ticket.TicketManageModule;
import com.brivivio.comeup.modules.user.MeProfileModule;
import com.brivivio.comeup.modules.user.SignUpModule;
import com.brivivio.comeup.view.common.CustomInfoWindowAdapter;
import com.brivivio.comeup.view.eventlist.EventListFragment;

import dagger.Component;

/**
 * Every binding an injected class requests must come from one of these modules, and two listed
 * modules providing the same type is a compile-time duplicate-binding error. Modules such as
 * EventDetailModule and EventListModule declare no constructor, so the generated builder can
 * create them itself.
 */
@Component(modules = {
        SearchModule.class,
        SearchEventModule.class,
        SignUpModule.class,
        MeProfileModule.class,
        RecommendModule.class,
        FollowActionModule.class,
        EventListModule.class,
        EventReportModule.class,
        EventActionModule.class, EventDetailModule.class, RegisterEventModule.class, UploadEventPhotoModule.class, EventPreViewModule.class, LikeListModule.class, GuestManageModule.class, TicketBuyModule.class, TicketManageModule.class, TicketCustomerListModule.class
})
public interface EventComponent {
    // Dagger picks an inject overload by the argument's static type and fills only members
    // declared on that type and its supertypes, so a subclass of any of these screens needs its
    // own method to get its own fields set.
    void inject(CancelEventActivity target);

    void inject(EventBoostActivity target);

    void inject(EventDetailActivity target);

    void inject(EventLikelistActivity target);

    void inject(EventMapListActivity target);

    void inject(InviteOptionActivity target);

    void inject(AddTicketActivity target);

    void inject(CategoryActivity target);

    void inject(LocationActivity target);

    void inject(PreviewActivity target);

    void inject(RegistrationActivity target);

    void inject(TicketBuyPreviewActivity target);

    void inject(BuyTicketActivity target);

    void inject(EventGuestListActivity target);

    void inject(MyTicketListActivity target);

    void inject(PaymentWebActivity target);

    void inject(QrActivity target);

    void inject(RefundHistoryActivity target);

    void inject(RefundTicketActivity target);

    void inject(SalesReportActivity target);

    void inject(TicketDetailActivity target);

    void inject(UserTicketActivity target);

    // Members injection is not limited to activities: this adapter and the event list fragment
    // below are filled the same way, from the same modules, once inject is called on them.
    void inject(CustomInfoWindowAdapter target);

    void inject(EventListFragment target);

}
