/*
 * Robolectric tests for upcoming live matches, the side menu with the saved user, and the rate,
 * fan page and upgrade dialogs on the home screen. Match rows come from the fake AppServer feed.
 * Live streams are written to and removed from the Firebase database under matches/id/streams
 * while a test runs, and the list and live player must follow each change. Dialog tests preset
 * counters in the rate_app.cfg preferences and in Settings keys, then trigger the dialog by a back
 * press or a direct AppUtils call. They check the keys each button writes and the intent it
 * launches.
 */
package com.lanvira.xemtivibongda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltenex.commonLibs.AppUtils;
import com.eltenex.commonLibs.utils.Settings;
import com.eltenex.commonLibs.view.VideoWebView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanvira.xemtivibongda.commons.Constants;
import com.lanvira.xemtivibongda.models.User;
import com.lanvira.xemtivibongda.ui.activity.ActPlayLive;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;
import com.lanvira.xemtivibongda.ui.fragment.MenuFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import server.AppServer;

public class LiveMenuTest extends AppCase {
    private static final String STORE = "market://details?id=com.lanvira.xemtivibongda";
    /**
     * One minute and one day in milliseconds; DAY is 1440 minutes, or 86,400,000 ms.
     */
    private static final long MIN = 60000, DAY = 1440 * MIN;

    /**
     * Builds one upcoming-match JSON object. kickoff_at is the given time's wall clock with no
     * zone, and the team names are H and A followed by the id.
     */
    private static String match(String id, ZonedDateTime kickOff) {
        return "{\"id\":\"" + id + "\",\"kickoff_at\":\"" + kickOff.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                + "\",\"home_team_name\":\"H" + id + "\",\"away_team_name\":\"A" + id + "\",\"league_name\":\"L\"}";
    }

    /**
     * Scrolls row i into view and idles so the layout manager has bound it; findViewByPosition
     * returns null for a row that is not laid out.
     */
    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        idle();
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static int visibility(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    /**
     * Picks out a dialog by a view that only it has, returning the first shown dialog that is
     * still showing and contains that id, or null.
     */
    private static Dialog shown(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Consumes the next started intent and expects an ACTION_VIEW on exactly this URL.
     */
    private static void assertOpened(String url) {
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /**
     * One match ten minutes away and two matches five days later, an hour apart, give five rows
     * because each day gets a header. The rows are today's header, match 0, the later header,
     * match 1 and match 2.
     */
    @Test
    public void upcomingMatchesLiveFlagsAndStreams() {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Ho_Chi_Minh"));
        // withHour(10) keeps both later matches, at 10 and 11, on the same day so they share one
        // header.
        ZonedDateTime later = now.plusDays(5).withHour(10);
        AppServer.data("upcoming", "[" + match("0", now.plusMinutes(10)) + "," + match("1", later) + ","
                + match("2", later.plusHours(1)) + "]");
        HomeActivity home = startHome();
        selectTab(home, 4);
        RecyclerView list = home.findViewById(R.id.lv_stream);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, visibility(row(list, 0), R.id.tvStreamDate));
        // The header shows the later kick-off converted to the JVM default zone, formatted
        // dd/MM/yyyy.
        assertEquals(later.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                ((TextView) row(list, 2).findViewById(R.id.tvStreamDate)).getText().toString());
        assertEquals("H1", ((TextView) row(list, 3).findViewById(R.id.tvStreamNameClubA)).getText().toString());

        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        // Any stream written for match 2 must flag its row as live: Watch shows and the kick-off
        // time hides, while match 1 stays unflagged. Removing the node must undo both.
        db.child("matches/2").setValue(Collections.singletonMap("streams", Collections.singletonMap("a", "http://s.example/2")));
        idle();
        assertEquals(View.VISIBLE, visibility(row(list, 4), R.id.tvStreamWatch));
        assertEquals(View.INVISIBLE, visibility(row(list, 4), R.id.tvStreamTimePlay));
        assertEquals(View.INVISIBLE, visibility(row(list, 3), R.id.tvStreamWatch));
        db.child("matches/2").removeValue();
        idle();
        assertEquals(View.INVISIBLE, visibility(row(list, 4), R.id.tvStreamWatch));
        assertEquals(View.VISIBLE, visibility(row(list, 4), R.id.tvStreamTimePlay));

        tapItem(list, 3);
        ActPlayLive live = startNext(ActPlayLive.class);
        View before = live.findViewById(R.id.txt_info_before_match);
        assertEquals(View.VISIBLE, before.getVisibility());
        // Match 1's live screen shows pre-match info until streams arrive. Then it must load the
        // first stream and list every link with a quality label, where the URL carrying quality=sd
        // reads SD and the other HD. It must also add one radio button per link with the first one
        // checked.
        db.child("matches/1/streams/a").setValue("http://s.example/hd");
        db.child("matches/1/streams/b").setValue("http://s.example/sd?quality=sd");
        idle();
        assertEquals(View.GONE, before.getVisibility());
        VideoWebView player = (VideoWebView) live.findViewById(R.id.videoWebView);
        assertEquals("http://s.example/hd", shadowOf(player.webView).getLastLoadedUrl());
        ListView links = live.listView;
        assertEquals(2, links.getAdapter().getCount());
        assertEquals("Link 1 - HD", ((TextView) links.getAdapter().getView(0, null, links)).getText().toString());
        assertEquals("Link 2 - SD", ((TextView) links.getAdapter().getView(1, null, links)).getText().toString());
        RadioGroup buttons = (RadioGroup) live.findViewById(R.id.layout_alternative_links);
        assertEquals(2, buttons.getChildCount());
        RadioButton first = (RadioButton) buttons.getChildAt(0);
        assertTrue(first.isChecked());
        assertEquals("Link 1", first.getText().toString());
        assertEquals("Link 2", ((RadioButton) buttons.getChildAt(1)).getText().toString());

        // Removing stream a renumbers the remaining one as Link 1, and removing the last one
        // brings the pre-match info back.
        db.child("matches/1/streams/a").removeValue();
        idle();
        assertEquals(1, links.getAdapter().getCount());
        assertEquals("Link 1 - SD", ((TextView) links.getAdapter().getView(0, null, links)).getText().toString());
        assertEquals(1, buttons.getChildCount());
        assertEquals(View.GONE, before.getVisibility());
        db.child("matches/1/streams/b").removeValue();
        idle();
        assertEquals(View.VISIBLE, before.getVisibility());

        // one listener for the live flags, gone with the list
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // The observer's count is checked without idling, so each database change must reach the
        // list as one onChanged right away.
        db.child("matches/2/streams/a").setValue("http://s.example/2");
        assertEquals(1, changes[0]);
        db.child("matches/2").removeValue();
        assertEquals(2, changes[0]);

        // Match 0, ten minutes from kick-off, must open without the pre-match info.
        tapItem(list, 1);
        live = startNext(ActPlayLive.class);
        assertEquals(View.GONE, live.findViewById(R.id.txt_info_before_match).getVisibility());
        // Once the live screen is destroyed, a new stream must not load in its player. After the
        // home switches to tab 0, a change must leave the list's count unchanged.
        lastScreen.pause().stop().destroy();
        db.child("matches/0/streams/a").setValue("http://s.example/0");
        idle();
        assertNull(shadowOf(((VideoWebView) live.findViewById(R.id.videoWebView)).webView).getLastLoadedUrl());
        int seen = changes[0];
        selectTab(home, 0);
        db.child("matches/2/streams/a").setValue("http://s.example/2");
        assertEquals(seen, changes[0]);
    }

    /**
     * A kickoff_at that cannot be parsed must leave the time text empty and open the live screen
     * without the pre-match info. The match is at row 1, under its header row.
     */
    @Test
    public void matchWithUnreadableKickOff() {
        AppServer.data("upcoming", "[{\"id\":\"9\",\"kickoff_at\":\"soon\",\"home_team_name\":\"H\",\"away_team_name\":\"A\"}]");
        HomeActivity home = startHome();
        selectTab(home, 4);
        RecyclerView list = home.findViewById(R.id.lv_stream);
        tapItem(list, 1);
        assertEquals("", ((TextView) row(list, 1).findViewById(R.id.tvStreamTimePlay)).getText().toString());
        assertEquals(View.GONE, startNext(ActPlayLive.class).findViewById(R.id.txt_info_before_match).getVisibility());
    }

    /**
     * A saved profile with a name shows the greeting followed by that name. The four menu rows
     * open the store page, then a share chooser with the store web link, then the remote-config
     * fan page twice. Logging out hides the user block and deletes the saved profile.
     */
    @Test
    public void sideMenuItemsAndUser() {
        Context app = RuntimeEnvironment.getApplication();
        User.logout(app);
        Settings.from(app).save("kShowDataDemo", false);
        Settings.from(app).save(Constants.kUserProfile, "{\"data\":{\"name\":\"Minh\"}}");
        HomeActivity home = startHome();
        // The fan page default is set only after the home has started, yet the rows open it, so
        // the value must be read when a row is clicked.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("fanpage", "https://fb.example/page"));
        MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_frame);
        assertEquals(View.VISIBLE, menu.layoutUser.getVisibility());
        assertEquals(home.getString(R.string.hello_user) + " Minh", menu.tvUserName.getText().toString());

        home.findViewById(R.id.frameMenuButton).performClick();
        idle();
        ListView rows = home.findViewById(R.id.listMenu);
        assertEquals(4, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertOpened(STORE);
        rows.getChildAt(1).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvira.xemtivibongda",
                send.getStringExtra(Intent.EXTRA_TEXT));
        rows.getChildAt(2).performClick();
        assertOpened("https://fb.example/page");
        rows.getChildAt(3).performClick();
        assertOpened("https://fb.example/page");

        menu.btnLogout.performClick();
        assertEquals(View.GONE, menu.layoutUser.getVisibility());
        assertNull(Settings.from(app).getString(Constants.kUserProfile, null));
    }

    /**
     * Without a name field the display name is first_name and last_name joined by a space, and a
     * profile that is not JSON counts as logged out.
     */
    @Test
    public void userFromSavedProfile() {
        Context app = RuntimeEnvironment.getApplication();
        User.logout(app);
        Settings.from(app).save(Constants.kUserProfile, "{\"data\":{\"first_name\":\"Van\",\"last_name\":\"An\"}}");
        assertEquals("Van An", User.currentUser(app).getDisplayName());
        User.logout(app);
        Settings.from(app).save(Constants.kUserProfile, "not json");
        assertFalse(User.loggedIn(app));
    }

    /**
     * Preferences file holding the rate dialog's launch count, times rated and last time shown.
     */
    private static SharedPreferences rates(Context context) {
        return context.getSharedPreferences("rate_app.cfg", Context.MODE_PRIVATE);
    }

    /**
     * Presets a launch count of 4 with no rating and no earlier show, so the back press counts as
     * launch 5, the first launch on which rateDialogLaunchAndDayCounts sees the dialog.
     */
    private static Dialog rateDialogOnFifthLaunch(HomeActivity home) {
        rates(home).edit().putLong("kLaunchCount", 4).putLong("kRatedNumber", 0).putLong("kLastTimeShow", 0).commit();
        home.onBackPressed();
        return shown(R.id.tvDialogRateYes);
    }

    /**
     * Yes records one rating, opens the store, keeps the app open and stamps the show time. Not
     * now and No both finish the activity and stamp the time. No also opens a feedback mail, while
     * Not now launches nothing. A fresh home is started for No because the previous one is
     * finishing.
     */
    @Test
    public void backKeyRateDialog() {
        HomeActivity home = startHome();
        Dialog dialog = rateDialogOnFifthLaunch(home);
        dialog.findViewById(R.id.tvDialogRateYes).performClick();
        idle();
        assertEquals(1, rates(home).getLong("kRatedNumber", 0));
        assertOpened(STORE);
        assertFalse(dialog.isShowing() || home.isFinishing());
        assertTrue(rates(home).getLong("kLastTimeShow", 0) > 0);

        rateDialogOnFifthLaunch(home).findViewById(R.id.tvDialogRateNotNow).performClick();
        idle();
        assertTrue(home.isFinishing());
        assertTrue(rates(home).getLong("kLastTimeShow", 0) > 0);
        assertNull(next());

        home = startHome();
        rateDialogOnFifthLaunch(home).findViewById(R.id.tvDialogRateNo).performClick();
        idle();
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertTrue(home.isFinishing());
        assertTrue(rates(home).getLong("kLastTimeShow", 0) > 0);
    }

    /**
     * Unrated, the dialog shows on every fifth call (5 and 10). After one rating the count
     * restarts and it shows on every fifteenth (15 and 30). With the launch count reset to 0, a
     * show depends on time since the last one. That threshold is 3 days unrated and 6 days after
     * one rating, and each case is tested an hour on either side.
     */
    @Test
    public void rateDialogLaunchAndDayCounts() {
        HomeActivity home = startHome();
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            shown.append(AppUtils.showDialogRateIfNeed(home, null) ? i + " " : "");
        }
        rates(home).edit().putLong("kLaunchCount", 0).putLong("kRatedNumber", 1).commit();
        for (int i = 1; i <= 30; i++) {
            shown.append(AppUtils.showDialogRateIfNeed(home, null) ? i + " " : "");
        }
        assertEquals("5 10 15 30 ", shown.toString());
        long now = System.currentTimeMillis();
        // Each row is {times rated, age of the last show, 1 if the dialog must show}.
        long[][] cases = {{0, 3 * DAY - 60 * MIN, 0}, {0, 3 * DAY + 60 * MIN, 1}, {1, 6 * DAY - 60 * MIN, 0}, {1, 6 * DAY + 60 * MIN, 1}};
        for (long[] c : cases) {
            rates(home).edit().putLong("kLaunchCount", 0).putLong("kRatedNumber", c[0]).putLong("kLastTimeShow", now - c[1]).commit();
            assertEquals(c[1] + " ago", c[2] == 1, AppUtils.showDialogRateIfNeed(home, null));
        }
    }

    /**
     * The join dialog may not come up on a given back press, so this retries up to 100 times. Each
     * round clears the finishing flag so the activity stays usable, and resets the launch count so
     * the rate dialog is not due instead.
     */
    private static Dialog joinDialogOnBack(HomeActivity home) {
        for (int i = 0; i < 100; i++) {
            shadowOf(home).resetIsFinishing();
            rates(home).edit().putLong("kLaunchCount", 0).commit();
            home.onBackPressed();
            Dialog dialog = shown(R.id.btnJoin);
            if (dialog != null) {
                return dialog;
            }
        }
        throw new AssertionError("no join dialog");
    }

    /**
     * Join opens the fan page, records the click and keeps the app open. Close stamps the close
     * time within the last minute and finishes the activity. The clicked flag is cleared first,
     * because a recorded click stops the dialog (see joinDialogConditions).
     */
    @Test
    public void backKeyJoinFanPageDialog() {
        HomeActivity home = startHome();
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("fanpage", "https://fb.example/page"));
        Dialog dialog = joinDialogOnBack(home);
        dialog.findViewById(R.id.btnJoin).performClick();
        assertOpened("https://fb.example/page");
        assertTrue(Settings.from(home).getBoolean("kActionJoinFacebookGroupClicked", false));
        assertFalse(dialog.isShowing() || home.isFinishing());

        Settings.from(home).save("kActionJoinFacebookGroupClicked", false);
        joinDialogOnBack(home).findViewById(R.id.btnClose).performClick();
        assertTrue(System.currentTimeMillis() - Settings.from(home).getLong("kJoinFBDialogLastTimeClose", 0) < MIN);
        assertTrue(home.isFinishing());
    }

    /**
     * Counts how many of 40 direct calls decide to show the dialog; the tests only compare the
     * total with zero.
     */
    private static int joinShows(HomeActivity home) {
        int shows = 0;
        for (int i = 0; i < 40; i++) {
            shows += AppUtils.showJoinFacebookGroupIfNeed(home, null) ? 1 : 0;
        }
        return shows;
    }

    /**
     * After a close the dialog is held back: a close 29 minutes ago gives no show in 40 tries,
     * while 31 minutes ago gives some. Once Join has been clicked it never shows, even with no
     * close time.
     */
    @Test
    public void joinDialogConditions() {
        HomeActivity home = startHome();
        Settings settings = Settings.from(home);
        settings.save("kJoinFBDialogLastTimeClose", System.currentTimeMillis() - 29 * MIN);
        assertEquals(0, joinShows(home));
        settings.save("kJoinFBDialogLastTimeClose", System.currentTimeMillis() - 31 * MIN);
        assertTrue(joinShows(home) > 0);
        settings.save("kActionJoinFacebookGroupClicked", true);
        settings.save("kJoinFBDialogLastTimeClose", 0L);
        assertEquals(0, joinShows(home));
    }

    /**
     * The home is created before remote config is set, and only then run through start,
     * postCreate, resume and visible. So prod_version 11 is in place for the later lifecycle
     * steps, and the tests expect it to count as newer than the app.
     */
    private static Dialog upgradeDialog(boolean required, String link) {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create();
        Map<String, Object> config = new HashMap<>();
        config.put("prod_version", 11);
        config.put("prod_version_link", link);
        config.put("require_upgrade", required);
        FirebaseRemoteConfig.getInstance().setDefaults(config);
        home.start().postCreate(null).resume().visible();
        return shown(R.id.btnUpgradeNow);
    }

    /**
     * With a link, Upgrade now opens it and Cancel dismisses the dialog. When the upgrade is
     * required, Cancel is hidden, and an empty link makes Upgrade now open the store page instead.
     */
    @Test
    public void upgradeDialogWhenNewerVersion() {
        Dialog dialog = upgradeDialog(false, "http://dl.example/app.apk");
        dialog.findViewById(R.id.btnUpgradeNow).performClick();
        assertOpened("http://dl.example/app.apk");
        dialog.findViewById(R.id.btnUpgradeCancel).performClick();
        assertFalse(dialog.isShowing());

        dialog = upgradeDialog(true, "");
        assertEquals(View.GONE, dialog.findViewById(R.id.btnUpgradeCancel).getVisibility());
        dialog.findViewById(R.id.btnUpgradeNow).performClick();
        assertOpened(STORE);
    }
}
