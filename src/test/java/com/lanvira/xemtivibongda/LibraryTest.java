/*
 * Robolectric tests that drive the app's screens and its shared helper library against data seeded
 * into the fake AppServer. They cover ad blocking in the video player, interstitial pacing on
 * channel taps, and full screen and native ads on the highlight screen. They also cover the tab
 * bar, the app menu's feedback, rate and share intents, hosted fragments, date formatting and
 * per-file counters. Tests that need feed data seed it before starting the home screen. Started
 * activities are read back one intent at a time through the application shadow's queue, so each
 * next() call must follow the launch it checks, in the same order.
 */
package com.lanvira.xemtivibongda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltenex.adblocker.AdBlocker;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.eltenex.commonLibs.utils.Settings;
import com.eltenex.commonLibs.view.VideoWebView;
import com.lanvira.xemtivibongda.ui.activity.ActPlayHighlight;
import com.lanvira.xemtivibongda.ui.activity.ActPlayTV;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;
import com.lanvira.xemtivibongda.ui.fragment.AboutFragment;
import com.lanvira.xemtivibongda.ui.fragment.LivescoreFragment;
import com.lanvira.xemtivibongda.view.TabBar;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import server.AppServer;

public class LibraryTest extends AppCase {

    /**
     * Seeds one highlight dated today, opens the highlights tab (index 3) and taps row 1, because
     * row 0 of that list is the date header above the match (ListsTest reads today's label at row
     * 0 and the team name at row 1). Returns the ActPlayHighlight that tap launched.
     */
    private static ActPlayHighlight openHighlight() {
        AppServer.data("highlights", "[{\"home_team_name\":\"A\",\"away_team_name\":\"B\",\"kickoff_date\":\"{today:yyyy-MM-dd}\",\"link_play\":\"http://tvapp.example/hl/1\"}]");
        HomeActivity home = startHome();
        selectTab(home, 3);
        tapItem(home.findViewById(R.id.lvHighlight), 1);
        return startNext(ActPlayHighlight.class);
    }

    /**
     * Pops the oldest started-activity intent not yet read from the application shadow; it returns
     * null once all have been read, which the tests use to assert that a tap launched nothing.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The ad host list becomes available asynchronously, so the test first waits until a known ad
     * host is recognised. An ad URL must get a response whose stream is empty (the first read
     * returns -1). The stream's own URL gets null, so the WebView loads it normally. Page start
     * and finish show and then hide the player's progress bar.
     */
    @Test
    public void adHostGetsEmptyResponseInPlayer() throws Exception {
        VideoWebView player = (VideoWebView) openHighlight().findViewById(R.id.videoWebView);
        WebViewClient client = player.webView.getWebViewClient();
        waitFor(() -> AdBlocker.isAd("http://doubleclick.net/"));
        assertEquals(-1, client.shouldInterceptRequest(player.webView, "http://ad.doubleclick.net/x.js").getData().read());
        assertNull(client.shouldInterceptRequest(player.webView, "http://tvapp.example/hl/1"));
        client.onPageStarted(player.webView, "http://tvapp.example/hl/1", null);
        assertEquals(View.VISIBLE, player.progressBar.getVisibility());
        client.onPageFinished(player.webView, "http://tvapp.example/hl/1");
        assertEquals(View.GONE, player.progressBar.getVisibility());
    }

    /**
     * Taps 1 to 4 open ActPlayTV at once. Tap 5 shows the one queued interstitial and launches
     * nothing until that ad is closed, then the screen opens. The wait for more than one item
     * leaves room for category S's header above the channel, which is why every tap hits row 1.
     */
    @Test
    public void interstitialEveryFifthTapThenScreenOpens() {
        AppServer.data("channels", "{\"categories\":[\"S\"],\"channels\":[{\"name\":\"C\",\"group\":\"S\",\"streams\":[{\"link\":\"http://tvapp.example/c\"}]}]}");
        StartAppAd.addInterstitial();
        RecyclerView list = startHome().findViewById(R.id.list_channel);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        for (int i = 0; i < 4; i++) {
            tapItem(list, 1);
            assertEquals(ActPlayTV.class.getName(), next().getComponent().getClassName());
        }
        tapItem(list, 1);
        assertNull(next());
        StartAppAd.getShownAd().close();
        assertEquals(ActPlayTV.class.getName(), next().getComponent().getClassName());
        // the network had one interstitial: the tenth tap finds none loaded and opens the screen
        for (int i = 0; i < 5; i++) {
            tapItem(list, 1);
            assertNotNull(next());
        }
    }

    /**
     * The native ad is queued before the screen opens, because the ad container's first child is
     * read straight after start. onShowCustomView must move the given view into the full-screen
     * layout and turn the screen landscape. A full BACK press must leave full screen, empty that
     * layout, run the content's hide callback and keep the activity alive. Only a second back
     * press finishes it.
     */
    @Test
    public void playerFullScreenAndNativeAdInHighlight() {
        StartAppNativeAd.addAd(new NativeAdDetails("Game", "Play it", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null, 4.5f, "1000+"));
        ActPlayHighlight screen = openHighlight();
        ViewGroup ad = (ViewGroup) screen.adViewContainer.getChildAt(0);
        assertEquals("Game", ((TextView) ad.findViewById(com.eltenex.commonLibs.R.id.adTitle)).getText().toString());
        assertEquals("Play it", ((TextView) ad.findViewById(com.eltenex.commonLibs.R.id.adDescription)).getText().toString());
        assertEquals("1000+", ((TextView) ad.findViewById(com.eltenex.commonLibs.R.id.downloadCount)).getText().toString());
        assertEquals(4.5f, ((RatingBar) ad.findViewById(com.eltenex.commonLibs.R.id.adRating)).getRating(), 0.01);

        VideoWebView player = (VideoWebView) screen.findViewById(R.id.videoWebView);
        ViewGroup full = (ViewGroup) screen.findViewById(R.id.video_layout_full);
        View video = new View(screen);
        // One-element array so the lambda can record that the hide callback ran.
        boolean[] hidden = {false};
        player.webChromeClient.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertSame(video, full.getChildAt(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // A down and an up event together make one complete key press, as real hardware sends it.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, full.getVisibility());
        assertEquals(0, full.getChildCount());
        assertTrue("web content told fullscreen ended", hidden[0]);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /**
     * Selecting tab 5 must mark only that tab selected and switch the title to the news title. A
     * listener set afterwards must get exactly one call for one click on another tab.
     */
    @Test
    public void tabBarSelectsTappedTab() {
        HomeActivity home = startHome();
        ViewGroup tabs = home.findViewById(R.id.mTabBar);
        selectTab(home, 5);
        assertTrue(tabs.getChildAt(5).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertEquals(home.getString(R.string.title_news_drawer), ((TextView) home.findViewById(R.id.tvHomeTitle)).getText().toString());
        int[] calls = {0};
        ((TabBar) tabs).setOnTabSelectListener(position -> calls[0]++);
        tabs.getChildAt(2).performClick();
        assertEquals(1, calls[0]);
    }

    /**
     * The menu layout from the shared library is inflated into a bare Activity. Each button's
     * intent is read right after its click. Feedback must be a mailto SENDTO, rating must be a
     * market details URI for this package, and sharing must be a chooser whose inner text ends
     * with the package id.
     */
    @Test
    public void shareAppMenuButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View menu = activity.getLayoutInflater().inflate(com.eltenex.commonLibs.R.layout.app_menu, null);
        assertEquals("Version: 1.0.10", ((TextView) menu.findViewById(com.eltenex.commonLibs.R.id.tvVersion)).getText().toString());
        menu.findViewById(com.eltenex.commonLibs.R.id.btnFeedback).performClick();
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        menu.findViewById(com.eltenex.commonLibs.R.id.btnRateApp).performClick();
        assertEquals("market://details?id=com.lanvira.xemtivibongda", next().getDataString());
        menu.findViewById(com.eltenex.commonLibs.R.id.btnShareApp).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.lanvira.xemtivibongda"));
    }

    /**
     * Both fragments go into the same content container, and commitNow makes their views exist
     * before the assertions run. The livescore WebView must have loaded its page with JavaScript
     * on, and the about layout must be clickable.
     */
    @Test
    public void livescoreAndAboutFragmentsHosted() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LivescoreFragment())
                .add(android.R.id.content, new AboutFragment()).commitNow();
        WebView web = host.findViewById(R.id.webViewLivescore);
        assertEquals("http://m.livescore.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(host.findViewById(R.id.layout_about).isClickable());
    }

    /**
     * Builds today's local midnight and checks the day boundaries one millisecond apart: midnight
     * is today, midnight - 1 is yesterday, and a millisecond before the previous midnight is not
     * yesterday. Relative labels come from the library's string resources. A fixed past evening
     * falls back to dd/MM/yyyy. The parse helpers return null, or 0 in the case of
     * getMillisTimeStr, for input that is null or does not fit the pattern.
     */
    @Test
    public void relativeDatesAndTimeFormats() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long midnight = day.getTimeInMillis();
        assertTrue(CommonUtils.isToday(midnight));
        assertFalse(CommonUtils.isToday(midnight - 1));
        assertTrue(CommonUtils.isYesterday(midnight - 1));
        // day now holds yesterday's midnight, so subtracting 1 ms lands two days back.
        day.add(Calendar.DAY_OF_YEAR, -1);
        assertFalse(CommonUtils.isYesterday(day.getTimeInMillis() - 1));
        assertEquals(context.getString(com.eltenex.commonLibs.R.string.today), CommonUtils.formatRelativeDate(midnight + 60000, context));
        assertEquals(context.getString(com.eltenex.commonLibs.R.string.yesterday), CommonUtils.formatRelativeDate(midnight - 1, context));
        // Two days on from yesterday's midnight is tomorrow's midnight.
        day.add(Calendar.DAY_OF_YEAR, 2);
        assertEquals(context.getString(com.eltenex.commonLibs.R.string.tomorrow), CommonUtils.formatDateInRelative(day.getTime(), context));
        // set() leaves MILLISECOND at the 0 set above, so the millis compare exactly with parsed
        // strings that carry no milliseconds.
        day.set(2020, Calendar.JANUARY, 2, 21, 5, 0);
        assertEquals("02/01/2020", CommonUtils.formatRelativeDate(day.getTimeInMillis(), context));
        assertEquals("2020-01-02 21:05", CommonUtils.getFormattedTime(day.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
        assertEquals("21:05 02/01", CommonUtils.formattedDateTime(day.getTimeInMillis(), "HH:mm dd/MM"));
        assertEquals("02/01/2020", CommonUtils.getFormattedTime("2020-01-02", "yyyy-MM-dd", "dd/MM/yyyy"));
        assertEquals(day.getTimeInMillis(), CommonUtils.getMillisTimeStr("2020/01/02 21:05:00", "yyyy/MM/dd HH:mm:ss"));
        assertEquals(day.getTime(), CommonUtils.getDateFromString("02.01.2020 21:05:00", "dd.MM.yyyy HH:mm:ss"));
        assertEquals("21:05", CommonUtils.convertTime("21:05:00"));
        assertNull(CommonUtils.convertTime("9pm"));
        assertNull(CommonUtils.getFormattedTime("x", "yyyy-MM-dd", "dd/MM"));
        assertNull(CommonUtils.getDateFromString(null, "yyyy"));
        assertEquals(0, CommonUtils.getMillisTimeStr("bad", "yyyy/MM/dd"));
    }

    /**
     * Counters are kept per settings file. The second increment on file a returns 2, file b starts
     * at 1 for the same key, and a fresh Settings for a reads the stored 2 back as a long.
     */
    @Test
    public void increaseValueCountsPerFile() {
        Settings a = Settings.from(RuntimeEnvironment.getApplication(), "a");
        assertEquals(1, a.increaseValue("k"));
        assertEquals(2, a.increaseValue("k"));
        assertEquals(1, Settings.from(RuntimeEnvironment.getApplication(), "b").increaseValue("k"));
        assertEquals(2, Settings.from(RuntimeEnvironment.getApplication(), "a").getLong("k", 0));
    }

    /**
     * Matching is by host. A subdomain of a listed host counts as an ad. A host that only ends
     * with the same letters, a host that merely begins with the listed name, and the name
     * appearing in a path do not.
     */
    @Test
    public void adHostMatching() {
        waitFor(() -> AdBlocker.isAd("http://doubleclick.net/"));
        assertTrue(AdBlocker.isAd("https://stats.g.doubleclick.net/a?b=c"));
        assertFalse(AdBlocker.isAd("http://notdoubleclick.net/"));
        assertFalse(AdBlocker.isAd("http://doubleclick.net.tvapp.example/"));
        assertFalse(AdBlocker.isAd("http://tvapp.example/doubleclick.net"));
    }
}
