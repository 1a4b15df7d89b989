/*
 * Declares a Dagger component for account, login, profile, follow, invitation, settings and
 * purchase screens; its generated implementation fills the @Inject members of each target passed
 * to inject from the listed modules' bindings. MainActivity and EntryActivity are injected through
 * this component, so any binding they need must come from this module list.
 */
package com.brivivio.comeup.modules.components;

import com.brivivio.comeup.activity.AccountActivity;
import com.brivivio.comeup.activity.ChangePassActivity;
import com.brivivio.comeup.activity.CreditActivity;
import com.brivivio.comeup.activity.EditProfileActivity;
import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.FacebookLoginActivity;
import com.brivivio.comeup.activity.FollowerListActivity;
import com.brivivio.comeup.activity.ForgetPassActivity;
import com.brivivio.comeup.activity.InvitationActivity;
import com.brivivio.comeup.activity.InviteFollowerActivity;
import com.brivivio.comeup.activity.LoginActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.activity.PushSettingActivity;
import com.brivivio.comeup.activity.SearchActivity;
import com.brivivio.comeup.activity.SettingActivity;
import com.brivivio.comeup.activity.SignUpActivity;
import com.brivivio.comeup.activity.UserProfileImageActivity;
import com.brivivio.comeup.activity.tickets.PurchaseHistoryActivity;
import com.brivivio.comeup.activity.tickets.SalesEventListActivity;
import com.brivivio.comeup.modules.EntryModule;
import com.brivivio.comeup.modules.billing.GetProductModule;
import com.brivivio.comeup.modules.follow.FollowActionModule;
import com.brivivio.comeup.modules.follow.MeFollowListModule;
import com.brivivio.comeup.modules.follow.UserFollowListModule;
import com.brivivio.comeup.modules.invite.MyInvitationsModule;
import com.brivivio.comeup.modules.invite.SendInviteModule;
import com.brivivio.comeup.modules.recommend.RecommendModule;
import com.brivivio.comeup.modules.search.SearchEventModule;
import com.brivivio.comeup.modules.search.SearchModule;
import com.brivivio.comeup.modules.search.SearchProfileModule;
import com.brivivio.comeup.modules.ticket.MyTicketModule;
import com.brivivio.comeup.modules.user.ForgetIDModule;
import com.brivivio.comeup.modules.user.LoginModule;
import com.brivivio.comeup.modules.user.MeProfileModule;
import com.brivivio.comeup.modules.user.SettingModule;
import com.brivivio.comeup.modules.user.SignUpModule;
import com.brivivio.comeup.modules.user.UpdateProfileModule;
import com.brivivio.comeup.modules.user.UserProfileModule;
import com.brivivio.comeup.view.profile.MyProfileViewFragment;

import dagger.Component;

/**
 * SearchModule, SearchEventModule, SignUpModule, MeProfileModule, RecommendModule and
 * FollowActionModule are also listed in EventComponent, so the same types are available to screens
 * injected through either component, though each component instance creates its own module
 * objects.
 */
@Component(modules = {
        SearchProfileModule.class, SearchEventModule.class, SearchModule.class,
        UpdateProfileModule.class,
        SettingModule.class,
        MeProfileModule.class,
        UserProfileModule.class, LoginModule.class, SignUpModule.class, ForgetIDModule.class,
        SendInviteModule.class, MyInvitationsModule.class, RecommendModule.class,
        FollowActionModule.class,MeFollowListModule.class,FollowActionModule.class,UserFollowListModule.class,
        GetProductModule.class,
        EntryModule.class,
        MyTicketModule.class
})
public interface UserComponent {
    void inject(AccountActivity target);

    void inject(ChangePassActivity target);

    void inject(CreditActivity target);

    void inject(EditProfileActivity target);

    void inject(EntryActivity target);

    void inject(FacebookLoginActivity target);

    void inject(FollowerListActivity target);

    void inject(ForgetPassActivity target);

    void inject(InvitationActivity target);

    void inject(InviteFollowerActivity target);

    void inject(LoginActivity target);

    void inject(MainActivity target);

    void inject(OtherProfileActivity target);

    void inject(PushSettingActivity target);

    void inject(SearchActivity target);

    void inject(SettingActivity target);

    void inject(SignUpActivity target);

    void inject(UserProfileImageActivity target);

    // The purchase history and sales event list screens live in the tickets package but are
    // injected here, not through EventComponent, so they only see this component's bindings,
    // including MyTicketModule.
    void inject(PurchaseHistoryActivity target);

    void inject(SalesEventListActivity target);
    // Fragments are injected the same way as activities; this fragment's fields are only set once
    // this method is called on it.
    void inject(MyProfileViewFragment target);
}
