/*
 * Drives the home screen and the TV player against AppServer data. channels() serves three
 * channels in three categories. Each test starts the launcher screen, reads or taps the channel
 * list, and opens ActPlayTV from the intent a tap started. The tests check list order with
 * favourites and which view each link kind plays in. They also check that radio players start and
 * are released, that schedule days and reminders work, that demo data hides parts of the UI, and
 * that malformed or offline loads still finish.
 */
package com.lanvira.xemtivibongda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.eltenex.commonLibs.http.ResponseHandler;
import com.eltenex.commonLibs.utils.Settings;
import com.eltenex.commonLibs.view.VideoWebView;
import com.lanvira.xemtivibongda.models.TVChannel;
import com.lanvira.xemtivibongda.serviceApi.RestApi;
import com.lanvira.xemtivibongda.ui.activity.ActPlayTV;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import server.AppServer;

public class HomeTvTest extends AppCase {

    /**
     * M3U8 is played by the video view and WEB by the web view. MP3 and MP3B are the radio
     * channel's two servers.
     */
    static final String M3U8 = "http://tvapp.example/live/a.m3u8", WEB = "http://tvapp.example/watch/a",
            MP3 = "http://tvapp.example/radio/r.mp3", MP3B = "http://tvapp.example/radio/r2.mp3";

    static void channels() {
        // Category order is the order of the header rows. With no favourites the list reads Sport,
        // A, News, B, radio, R, so A is at position 1. Only A has external_id "a", which the
        // schedules test refers to.
        AppServer.data("channels", "{\"categories\":[\"Sport\",\"News\",\"radio\"],\"channels\":["
                + "{\"external_id\":\"a\",\"name\":\"A\",\"group\":\"Sport\",\"streams\":[{\"link\":\"" + M3U8 + "\"},{\"link\":\"" + WEB + "\"}]},"
                + "{\"name\":\"B\",\"group\":\"News\",\"streams\":[{\"link\":\"" + WEB + "\"}]},"
                + "{\"name\":\"R\",\"group\":\"radio\",\"streams\":[{\"link\":\"" + MP3 + "\"},{\"link\":\"" + MP3B + "\"}]}]}");
    }

    /** The rows of the channel list: a header's text, or the name of the channel a tap opens. */
    static List<String> rows(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.list_channel);
        // More than one row means a header and at least one channel have arrived.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The idle lets the row be laid out, so findViewByPosition returns it instead of null.
            idle();
            View item = list.getLayoutManager().findViewByPosition(i);
            TextView header = item.findViewById(R.id.tvHeader);
            if (header != null) {
                rows.add(header.getText().toString());
            } else {
                // The started screen is never built; only the channel in its intent is read, so
                // home stays in front.
                item.performClick();
                rows.add(((TVChannel) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                        .getSerializableExtra("channel")).name);
            }
        }
        return rows;
    }

    static ActPlayTV open(HomeActivity home, int position) {
        // tapItem waits until the row exists. startNext checks that the intent targets ActPlayTV
        // before building that screen.
        tapItem(home.findViewById(R.id.list_channel), position);
        return startNext(ActPlayTV.class);
    }

    @Test
    public void startListsChannelsByCategoryFavouritesFirst() {
        channels();
        // B marked as loved before start puts a favourites header and B first, and B also appears
        // again under News.
        Settings.from(RuntimeEnvironment.getApplication(), "tvchannels").save("loved_B", true);
        HomeActivity home = startHome();
        assertEquals(home.getString(R.string.title_tv_channels_drawer), home.tvHomeTitle.getText().toString());
        assertEquals(Arrays.asList(home.getString(R.string.channel_like), "B", "Sport", "A", "News", "B", "radio", "R"), rows(home));
        // The demo value "0" from resetServices keeps this tab shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tabUpcoming).getVisibility());
    }

    @Test
    public void channelPlaysByLinkKindAndFavouriteIsKept() {
        channels();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each new player's shadow in creation order, so the test can count players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // a slow stream: ready a second after it is asked for
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3), new ShadowMediaPlayer.MediaInfo(60000, 1000));
        // MP3B has no preparation delay, so its player starts on the next idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3B), new ShadowMediaPlayer.MediaInfo(60000, 0));
        HomeActivity home = startHome();
        ActPlayTV tv = open(home, 1);
        VideoView video = tv.findViewById(R.id.videoView);
        View web = tv.findViewById(R.id.videoWebView);
        assertEquals("A", tv.channel.name);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // Position 1 is A, whose first link is the m3u8 one, so it goes to the video view.
        assertEquals(M3U8, shadowOf(video).getVideoURIString());

        ((Spinner) tv.findViewById(R.id.sp_server)).setSelection(1);
        // The idle lets the spinner's listener run; the second link is a web page, so the views
        // swap.
        idle();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(WEB, shadowOf(((VideoWebView) web).webView).getLastLoadedUrl());

        // Favouriting A makes a new home screen list A under the favourites header, so row 1 still
        // opens A.
        tv.findViewById(R.id.iv_love).performClick();
        home = startHome();
        assertEquals(Arrays.asList(home.getString(R.string.channel_like), "A", "Sport", "A"), rows(home).subList(0, 4));
        ActPlayTV again = open(home, 1);
        assertEquals(R.drawable.fav_active,
                shadowOf(((ImageView) again.findViewById(R.id.iv_love)).getDrawable()).getCreatedFromResId());

        // The rows are now channel_like, A, Sport, A, News, B, radio, R, so position 7 is R.
        ActPlayTV radio = open(home, 7);
        // Opening R creates one player, for its first server, which waits for its one-second
        // preparation delay.
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(MP3), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(0).getState());
        // Advancing the clock by one second finishes preparation, and the prepared callback starts
        // the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        ((Spinner) radio.findViewById(R.id.sp_server)).setSelection(1);
        // Switching to MP3B ends the first player and creates a second one.
        idle();
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(DataSource.toDataSource(MP3B), players.get(1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        // Destroying the screen must end the second player too.
        lastScreen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void schedulesListedByDayAndBellSetsReminder() throws Exception {
        channels();
        // Morning is dated today at 00:00, while Evening and Late are dated the next day. All
        // three belong to channel "a".
        AppServer.data("schedules", "[{\"channel_id\":\"a\",\"date\":\"{today:yyyy/MM/dd}\",\"begin_time\":\"00:00:00\",\"program_name\":\"Morning\"},"
                + "{\"channel_id\":\"a\",\"date\":\"{today+1:yyyy/MM/dd}\",\"begin_time\":\"20:30:00\",\"program_name\":\"Evening\"},"
                + "{\"channel_id\":\"a\",\"date\":\"{today+1:yyyy/MM/dd}\",\"begin_time\":\"22:00:00\",\"program_name\":\"Late\"}]");
        ActPlayTV tv = open(startHome(), 1);
        RecyclerView rv = tv.findViewById(R.id.rv);
        // Day 0 lists only Morning.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        assertEquals("00:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("Morning", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // 00:00 today is expected to have passed, so the dialog reports cant_remind and OK
        // schedules nothing.
        Dialog dialog = bell(row);
        assertEquals(tv.getString(R.string.cant_remind), text(dialog, R.id.tv_time_programmer));
        dialog.findViewById(R.id.tv_ok).performClick();
        AlarmManager alarms = (AlarmManager) tv.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        Spinner days = tv.findViewById(R.id.sp_choose_date);
        // Day index 1 holds the next day's two programs, in time order.
        days.setSelection(1);
        waitFor(() -> rv.getChildCount() == 2
                && "Evening".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_content)).getText().toString()));
        assertEquals("20:30", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        dialog = bell(rv.getChildAt(0));
        // The reminder text starts with content_remind_programmer followed by the start time.
        assertTrue(text(dialog, R.id.tv_time_programmer).startsWith(tv.getString(R.string.content_remind_programmer) + " 20:30"));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        // Setting a reminder for Late as well gives exactly two alarms.
        bell(rv.getChildAt(1)).findViewById(R.id.tv_ok).performClick();
        List<ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, set.size());
        for (ScheduledAlarm alarm : set) {
            // Firing each alarm should post one notification whose text is the program name.
            alarm.operation.send();
        }
        idle();
        NotificationManager notes = (NotificationManager) tv.getSystemService(Context.NOTIFICATION_SERVICE);
        HashSet<String> posted = new HashSet<>();
        for (Notification notification : shadowOf(notes).getAllNotifications()) {
            posted.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Evening", "Late")), posted);

        View none = tv.findViewById(R.id.tv_no_schedule);
        assertEquals(View.GONE, none.getVisibility());
        // Day index 2 has no programs, so the empty notice must appear.
        days.setSelection(2);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
    }

    static Dialog bell(View row) {
        row.findViewById(R.id.fr_bell).performClick();
        idle();
        // The dialog the bell tap just opened.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void demoHeaderHidesTabMenuItemsAndPlayer() {
        channels();
        // With "1" the data counts as demo data.
        AppServer.data("demo", "1");
        HomeActivity home = startHome();
        // Waiting for rows means the demo answer has been read before the checks.
        rows(home);
        assertTrue(RestApi.isDemoData(home));
        // In demo mode the view 0x7f0f00ab is hidden and the menu keeps two entries.
        assertEquals(View.GONE, home.findViewById(0x7f0f00ab).getVisibility());
        assertEquals(2, ((ListView) home.findViewById(R.id.listMenu)).getAdapter().getCount());
        ActPlayTV tv = open(home, 1);
        VideoView video = tv.findViewById(R.id.videoView);
        // The player layout and server spinner are hidden, and neither player is given a URL.
        assertEquals(View.GONE, tv.findViewById(R.id.videoLayout).getVisibility());
        assertEquals(View.GONE, tv.findViewById(R.id.sp_server).getVisibility());
        assertNull(shadowOf(video).getVideoURIString());
        assertNull(shadowOf(((VideoWebView) tv.findViewById(R.id.videoWebView)).webView).getLastLoadedUrl());
    }

    @Test
    public void channelsAnswerThatIsNoObjectEndsLoading() {
        // The answer is a JSON string, not an object, and the loading dialog must still close.
        AppServer.data("channels", "\"down\"");
        startHome();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadsWithoutNetworkEndInFailure() {
        HomeActivity home = startHome();
        // With no active network, each request must still reach onComplete, with false.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<Boolean> results = new ArrayList<>();
        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void onComplete(boolean success, Object data) {
                results.add(success);
            }
        };
        new RestApi(home).getUpcoming(handler);
        new RestApi(home).getHighlight(1, handler);
        new RestApi(home).getYoutubePlaylists(handler);
        // The order of results doesn't matter, since all three must be false.
        waitFor(() -> results.size() == 3);
        assertEquals(Arrays.asList(false, false, false), results);
    }

    @Test
    public void demoHeaderValues() {
        Context app = RuntimeEnvironment.getApplication();
        // Only "true" and "1" count as demo. For example, i=2 serves "yes" and expects false.
        String[] values = {"0", "true", "yes", "1"};
        boolean[] demo = {false, true, false, true};
        for (int i = 0; i < values.length; i++) {
            AppServer.data("demo", values[i]);
            boolean[] done = {false};
            new RestApi(app).getTVChannels(new ResponseHandler() {
                @Override
                public void onComplete(boolean success, Object data) {
                    done[0] = true;
                }
            });
            // The wait lets this answer be handled before isDemoData is checked, so each value is
            // tested on its own.
            waitFor(() -> done[0]);
            assertEquals(values[i], demo[i], RestApi.isDemoData(app));
        }
    }
}
