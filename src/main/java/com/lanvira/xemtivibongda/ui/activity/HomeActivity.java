/*
 * Main screen of the app. Each of six TabBar positions swaps one of six pre-created fragments into
 * content_frame and sets the title text. It also builds a second, right-side SlidingMenu, a
 * loading dialog, a Facebook callback manager and a Google sign-in client. onActivityResult passes
 * every result to Facebook and handles Google results by request code. The back press first tries
 * a rating dialog and then a join-group dialog before the default behaviour. logout clears the
 * stored user, both external sessions and the menu's user info.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.eltenex.OnActionListener;
import com.eltenex.commonLibs.AppUtils;
import com.eltenex.commonLibs.ad.Ad;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.loopj.android.http.RequestParams;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.User;
import com.lanvira.xemtivibongda.serviceApi.RestApi;
import com.lanvira.xemtivibongda.ui.fragment.FragNews;
import com.lanvira.xemtivibongda.ui.fragment.HighlightFragment;
import com.lanvira.xemtivibongda.ui.fragment.MenuFragment;
import com.lanvira.xemtivibongda.ui.fragment.PlaylistVideosFragment;
import com.lanvira.xemtivibongda.ui.fragment.RadioFragment;
import com.lanvira.xemtivibongda.ui.fragment.TVChannelFragment;
import com.lanvira.xemtivibongda.ui.fragment.UpcomingFragment;
import com.lanvira.xemtivibongda.view.TabBar;

public class HomeActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Optional binding: the layout may not contain this frame, so every use checks for null.
     */
    @BindView(R.id.flMenuPlaylist)
    public FrameLayout flMenuPlaylist;
    /**
     * Right-side menu built in setupMenuPlaylist; sliding is disabled there, so user gestures
     * cannot open it.
     */
    public SlidingMenu menuPlaylist;
    @BindView(R.id.rlMenu)
    public RelativeLayout rlMenu;
    @BindView(R.id.mTabBar)
    TabBar mTabBar;
    @BindView(R.id.tvHomeTitle)
    public TextView tvHomeTitle;

    /**
     * All six fragments are created once in onCreate, and each tab switch swaps in the same
     * instance again.
     */
    private HighlightFragment highlightFragment;
    private PlaylistVideosFragment playlistVideosFragment;
    private RadioFragment radioFragment;
    private FragNews fragNews;
    private TVChannelFragment channelFragment;
    private UpcomingFragment upcomingFragment;

    public ProgressDialog pDialog;

    private GoogleApiClient mGoogleApiClient;
    private CallbackManager fbCallBackManager;
    private final int RC_FB_SIGN_IN = 300;
    /**
     * Compared against requestCode in onActivityResult to pick out Google sign-in results.
     */
    private final int RC_GOOGLE_SIGN_IN = 301;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        ButterKnife.bind(this);
        Ad.setupAd(this);
        Ad.setupFirebaseRemoteConfig(this);

        setupMenuPlaylist();
        // Keeps the action bar fixed while the behind menu slides.
        setSlidingActionBarEnabled(false);
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        pDialog.setMessage(getString(R.string.msg_loading));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);

        setupFBLogin();
        setupGoogleLogin();

        channelFragment = new TVChannelFragment();
        playlistVideosFragment = new PlaylistVideosFragment();
        highlightFragment = new HighlightFragment();
        radioFragment = new RadioFragment();
        fragNews = new FragNews();
        upcomingFragment = new UpcomingFragment();

        mTabBar.setOnTabSelectListener(new TabBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // Positions 0 to 5 map to channels, radio, TV shows, highlights, upcoming and
                // news; any other position changes nothing.
                if (position == 0) {
                    showFragment(channelFragment);
                    showTitle(R.string.title_tv_channels_drawer);
                } else if (position == 1) {
                    showFragment(radioFragment);
                    showTitle(R.string.title_radio_drawer);
                } else if (position == 2) {
                    showFragment(playlistVideosFragment);
                    showTitle(R.string.title_tv_shows_drawer);
                } else if (position == 3) {
                    showFragment(highlightFragment);
                    showTitle(R.string.title_highlight_drawer);
                } else if (position == 4) {
                    showFragment(upcomingFragment);
                    showTitle(R.string.title_upcoming_drawer);
                } else if (position == 5) {
                    showFragment(fragNews);
                    showTitle(R.string.title_news_drawer);
                }
            }
        });
        // The screen starts on the TV channels tab at position 0.
        mTabBar.setSelectedTabIndex(0);
    }

    @Override
    public void onBackPressed() {
        // Because of short-circuit &&, the join-group dialog is tried only when the rating dialog
        // returns false, and super.onBackPressed runs only when both return false. Once a dialog
        // is shown, its listener decides whether to finish: the rating dialog finishes on any
        // action except "clickYes", and the group dialog finishes only on "clickClose".
        if (!AppUtils.showDialogRateIfNeed(this, new OnActionListener() {
            @Override
            public void onAction(String action, Object... data) {
                if (!"clickYes".equalsIgnoreCase(action)) {
                    HomeActivity.this.finish();
                }
            }
        }) && !AppUtils.showJoinFacebookGroupIfNeed(this, new OnActionListener() {
            @Override
            public void onAction(String action, Object... data) {
                if ("clickClose".equalsIgnoreCase(action)) {
                    HomeActivity.this.finish();
                }
            }
        })) {
            super.onBackPressed();
        }
    }

    private void showTitle(int resid) {
        // tvHomeTitle is bound as optional and may be null in some layouts.
        if (tvHomeTitle != null) {
            tvHomeTitle.setText(getString(resid));
        }
    }

    private void setupMenuPlaylist() {
        menuPlaylist = new SlidingMenu(this);
        menuPlaylist.setMode(SlidingMenu.RIGHT);
        menuPlaylist.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menuPlaylist.setBehindOffsetRes(R.dimen.behind_offset_menu);
        menuPlaylist.setFadeDegree(0.35f);
        // SLIDING_CONTENT moves only the content view, not the whole window decor.
        menuPlaylist.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        menuPlaylist.setMenu(R.layout.view_frame_right);
        menuPlaylist.setSlidingEnabled(false);
    }

    /**
     * This and showMenuPlaylist only switch the frame's visibility; the frame is optional, so both
     * do nothing when it is absent.
     */
    public void hideMenuPlaylist() {
        if (flMenuPlaylist != null) {
            flMenuPlaylist.setVisibility(View.GONE);
        }
    }

    public void showMenuPlaylist() {
        if (flMenuPlaylist != null) {
            flMenuPlaylist.setVisibility(View.VISIBLE);
        }
    }

    @Optional
    @OnClick(R.id.frameMenuButton)
    public void frameMenuClick() {
        toggle();
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        // commitAllowingStateLoss avoids an IllegalStateException when a tab is switched after
        // onSaveInstanceState, at the cost that this swap may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    public void logout() {
        // Local user data is cleared before the menu refresh, so updateUserInfo sees the
        // logged-out state. The cast assumes mFragMenu is the MenuFragment created in
        // BaseActivity.
        User.logout(this);
        if (mGoogleApiClient != null) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
        }
        ((MenuFragment) mFragMenu).updateUserInfo();
        LoginManager.getInstance().logOut();
    }

    // Facebook + Google login

    private void setupFBLogin() {
        fbCallBackManager = CallbackManager.Factory.create();
    }

    private void setupGoogleLogin() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends unresolved failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the Facebook manager so its login callbacks can fire for their own
        // request codes.
        if (fbCallBackManager != null) {
            fbCallBackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == RC_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        }
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        AppUtils.showUpgradeDialogIfNeed(this);
        updateUIForDemo();
    }

    public void updateUIForDemo() {
        // Checked on every onResume, so the upcoming tab follows any change in the demo-data
        // setting when the user returns.
        if (RestApi.isDemoData(this)) {
            findViewById(R.id.tabUpcoming).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tabUpcoming).setVisibility(View.VISIBLE);
        }
    }

    //handle result login
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        // On success the account's name, email and id fields go into RequestParams. The avatar is
        // added only when a photo URL exists, since calling toString on null would throw. A
        // failure shows an OK dialog.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            RequestParams params = new RequestParams();
            params.add("first_name", acct.getGivenName());
            params.add("last_name", acct.getFamilyName());
            params.add("name", acct.getDisplayName());
            params.add("email", acct.getEmail());
            params.add("google_id", acct.getId());
            if (acct.getPhotoUrl() != null) {
                params.add("avatar", acct.getPhotoUrl().toString());
            }
        } else {
            CommonUtils.showOkDialog(this, null, getString(R.string.msg_login_fail_try_later), null);
        }
    }

}
