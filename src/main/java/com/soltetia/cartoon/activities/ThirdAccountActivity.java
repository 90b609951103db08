package com.soltetia.cartoon.activities;

import com.soltetia.cartoon.base.BaseActivity;

/**
 * Base of the screens that sign in with, or bind, a third-party account (login, bind account).
 * The outcome of a third-party sign-in reaches the subclass through two callbacks: thirdAcountInfo
 * with the account's open id and details, or cancelLogin when no account was signed in. No
 * third-party sign-in SDK is linked in this build, so no sign-in ever succeeds here.
 */
public abstract class ThirdAccountActivity extends BaseActivity {

    /**
     * A third-party account was signed in: its type (the server's account/api code), open id and
     * the two strings the provider returns (an access token and a name for login, a nick name and
     * an avatar url for binding). isSucceed/isCancel tells whether the provider reported success.
     */
    public abstract void thirdAcountInfo(boolean isSucceed, int accountType, String openId, String info1, String info2);

    /** The sign-in with the given account type ended without an account. */
    public abstract void cancelLogin(int accountType);

    /**
     * Starts the sign-in with the provider of the given account type. No provider SDK is linked in
     * this build, so it ends at once without an account.
     */
    public void thirdLogin(int accountType) {
        cancelLogin(accountType);
    }
}
