// Stand-in for com.facebook.login.LoginManager (Facebook SDK login): no Facebook session to end here.
package com.facebook.login;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
    }
}
