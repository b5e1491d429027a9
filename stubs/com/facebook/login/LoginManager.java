/* Stand-in for the Facebook SDK's LoginManager (com.facebook.login), which no registry serves:
   nobody signs in with Facebook here, so logging out has nothing to end. */
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
