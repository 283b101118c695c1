/*
 * Holds the signed-in user's profile in one eagerly created shared instance. updateUserProfile
 * fetches the profile from the customer service using the session's customer and session ids, and
 * stores it when the call reports success.
 */
package com.elbevik.baoji;

import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;

/**
 * 当前用户的资料（头像、昵称、VIP 天数等），登录后由接口获取
 */
public final class AppConfigSettings {
    private static final AppConfigSettings mInstance = new AppConfigSettings();
    private UserProfile mUserProfile;

    private AppConfigSettings() {
    }

    public static AppConfigSettings getInstance() {
        return mInstance;
    }

    public UserProfile getUserProfile() {
        return mUserProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        mUserProfile = userProfile;
    }

    /**
     * 重新获取当前用户的资料
     */
    public void updateUserProfile(ICustomer customerService) {
        UserInfoBase user = SessionManager.getInstance().getUser();
        // Without a signed-in user there are no ids to send, so no request is made and the stored
        // profile keeps its previous value.
        if (user == null) {
            return;
        }
        ObservableExtension.create(customerService.profile(user.getCustomer_id(), user.getSession_id()))
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile profile) {
                        // The profile is replaced only when accept is called, so a call that does
                        // not reach accept leaves the old profile in place.
                        setUserProfile(profile);
                    }
                });
    }
}
