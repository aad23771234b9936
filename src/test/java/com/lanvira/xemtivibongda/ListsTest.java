/*
 * Robolectric tests of the app's list screens fed by the fake AppServer: the radio list and
 * player, YouTube playlists with paging and the video player, and the clip detail list. They also
 * cover YouTube JSON parsing, highlights grouped under date headers, and paged news with sharing.
 * The helpers build JSON arrays, read a row's text once the adapter holds enough items, and scroll
 * a list to its end to trigger the next page. A first page fills 50 rows of playlists or
 * highlights and 25 of news. The rest loads only on a scroll to the end, and a second scroll after
 * the last page must load nothing. The default time zone set by one test is reset after every
 * test.
 */
package com.lanvira.xemtivibongda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltenex.commonLibs.view.VideoWebView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lanvira.xemtivibongda.ui.activity.ActPlayHighlight;
import com.lanvira.xemtivibongda.ui.activity.ActPlayRadio;
import com.lanvira.xemtivibongda.ui.activity.ActPlayVideo;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;
import com.lanvira.xemtivibongda.ui.activity.NewsAct;
import com.lanvira.xemtivibongda.models.Clip;
import com.lanvira.xemtivibongda.ui.fragment.DetailClipFragment;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.lanvira.xemtivibongda.youtubeModels.ListVideo;
import com.lanvira.xemtivibongda.youtubeModels.Video;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.IntFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import server.AppServer;

public class ListsTest extends AppCase {

    /**
     * Joins item(0) to item(n-1) with commas inside brackets: for n = 3 and i -> "x" + i it gives
     * [x0,x1,x2], and n = 0 gives [].
     */
    private static String list(int n, IntFunction<String> item) {
        return IntStream.range(0, n).mapToObj(item).collect(Collectors.joining(",", "[", "]"));
    }

    /**
     * Waits until the adapter holds position + 1 items, scrolls that row into view and idles so it
     * gets bound. findViewByPosition returns null for rows that are not laid out, which is why the
     * scroll comes first.
     */
    private static String text(RecyclerView list, int position, int id) {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /** Scrolls from the top to the end at once: the list's scroll listener runs before any answer comes. */
    private static void scrollEnd(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        // 1 << 20 is 1,048,576 pixels, far more than any of these lists, so one call reaches the
        // last row.
        list.scrollBy(0, 1 << 20);
    }

    /**
     * The tests read a still-showing latest dialog as a load in progress; the result is false when
     * no dialog was ever shown.
     */
    private static boolean loading() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * TimeZone.setDefault(null) restores the JVM's original default zone after a test that changed
     * it.
     */
    @After
    public void defaultZone() {
        TimeZone.setDefault(null);
    }

    /**
     * Only the first stream URL is registered with the shadow media player, with a 1000 ms
     * preparation delay. So the player must be PREPARING right after the screen opens and STARTED
     * after 1 s of looper time. The spinner must list one "Server n" entry per stream.
     */
    @Test
    public void radioChannelPlaysItsFirstServer() {
        AppServer.data("radio", "[{\"name\":\"VOV\",\"streams\":[{\"link\":\"http://r.example/1\"},{\"link\":\"http://r.example/2\"}]}]");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://r.example/1"), new MediaInfo(1000, 1000));
        // The create listener captures the shadow of the MediaPlayer the radio screen makes, since
        // the test has no other handle on it.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        HomeActivity home = startHome();
        selectTab(home, 1);
        tapItem(home.findViewById(R.id.listChannel), 0);
        ActPlayRadio radio = startNext(ActPlayRadio.class);
        assertEquals("VOV", ((TextView) radio.findViewById(R.id.tv_channel_name)).getText().toString());
        Spinner servers = (Spinner) radio.findViewById(R.id.spinner);
        assertEquals(2, servers.getCount());
        assertEquals("Server 1,Server 2", servers.getItemAtPosition(0) + "," + servers.getItemAtPosition(1));
        assertEquals(DataSource.toDataSource("http://r.example/1"), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.PREPARING, player[0].getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }

    /**
     * Playlist P1 has 51 videos, so the first page shows 50 and a scroll to the end loads the
     * 51st. P2 has two videos with no dates. Each day of the month is i % 9 + 1, so video 0 shows
     * day 01 in the dd-MM-yyyy form checked below.
     */
    @Test
    public void playlistsPageVideosAndPlayThem() {
        AppServer.data("playlists", "[{\"playlist_id\":\"P1\",\"title\":\"One\"},{\"playlist_id\":\"P2\",\"title\":\"Two\"}]");
        AppServer.data("videos", "{\"P1\":" + list(51, i -> "{\"videoId\":\"a" + i + "\",\"title\":\"A" + i
                + "\",\"publishedAt\":\"2017-05-0" + (i % 9 + 1) + "T10:00:00.000Z\"}")
                + ",\"P2\":[{\"videoId\":\"b0\",\"title\":\"B0\"},{\"videoId\":\"b1\",\"title\":\"B1\"}]}");
        HomeActivity home = startHome();
        selectTab(home, 2);
        RecyclerView menu = home.findViewById(R.id.lvMenuPlaylist);
        RecyclerView videos = home.findViewById(R.id.lvPlaylist);
        View progress = home.findViewById(R.id.progressBar);
        // Clicking this frame opens the side menu whose rows are the two playlists.
        home.findViewById(R.id.flMenuPlaylist).performClick();
        assertEquals("Two", text(menu, 1, R.id.tvMenuPlaylistTitle));
        assertEquals("A0", text(videos, 0, R.id.tvPlaylistTitle));
        assertEquals("01-05-2017", text(videos, 0, R.id.tvPlaylistPublish));
        assertEquals(50, videos.getAdapter().getItemCount());
        scrollEnd(videos);
        assertEquals("A50", text(videos, 50, R.id.tvPlaylistTitle));
        // After all 51 videos are loaded, a further scroll to the end must not fetch again: the
        // progress bar stays hidden and the count stays 51.
        scrollEnd(videos);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(51, videos.getAdapter().getItemCount());

        // Choosing a playlist closes the menu and replaces the list with that playlist's videos.
        tapItem(menu, 1);
        assertFalse(home.menuPlaylist.isMenuShowing());
        waitFor(() -> videos.getAdapter().getItemCount() == 2);
        assertEquals("B1", text(videos, 1, R.id.tvPlaylistTitle));

        // another playlist chosen while a page of the first is loading: only its own videos show
        tapItem(menu, 0);
        waitFor(() -> videos.getAdapter().getItemCount() == 50);
        scrollEnd(videos);
        // The click goes straight to the row view so it lands while the P1 page requested by
        // scrollEnd is still pending.
        menu.getLayoutManager().findViewByPosition(1).performClick();
        waitFor(() -> videos.getAdapter().getItemCount() >= 2 && progress.getVisibility() == View.GONE);
        // The pause and idle give a late P1 answer time to arrive, so the count check would catch
        // it being appended to P2's list.
        sleep(300);
        idle();
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("B0", text(videos, 0, R.id.tvPlaylistTitle));
        // Row 1 opens the player on b1; tapping row 0 of the player's own list then switches that
        // same player to b0.
        tapItem(videos, 1);
        ActPlayVideo play = startNext(ActPlayVideo.class);
        YouTubePlayerView player = play.findViewById(R.id.youtubePlayerView);
        assertEquals("b1", player.getPlayer().getVideoId());
        tapItem(play.findViewById(R.id.recyclerView), 0);
        assertEquals("b0", player.getPlayer().getVideoId());

        // With YouTube initialisation forced to fail, the screen must hide its progress bar and
        // toast the error text filled with the result's name. Tapping a related item afterwards
        // must still not throw.
        YouTubePlayerView.setFailure(YouTubeInitializationResult.SERVICE_MISSING);
        tapItem(videos, 1);
        play = startNext(ActPlayVideo.class);
        assertEquals(View.GONE, play.findViewById(R.id.progressBar).getVisibility());
        assertEquals(String.format(play.getString(R.string.youtube_error_text), "SERVICE_MISSING"), ShadowToast.getTextOfLatestToast());
        tapItem(play.findViewById(R.id.recyclerView), 0);
    }

    /**
     * Wraps Thread.sleep so callers need not declare InterruptedException; an interrupt becomes an
     * IllegalStateException.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * setClips(clips, 0) makes C0 the playing clip, and the list leaves it out, so row 1 is C2.
     * Tapping C2 plays it and shows its name, after which the list holds C0 and C1.
     */
    @Test
    public void clipListPlaysTheTappedClip() {
        ArrayList<Clip> clips = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Clip clip = new Clip();
            clip.name = "C" + i;
            clip.youtubeId = "c" + i;
            clips.add(clip);
        }
        HomeActivity home = startHome();
        DetailClipFragment detail = new DetailClipFragment();
        detail.setClips(clips, 0);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, detail).commitNow();
        RecyclerView list = home.findViewById(R.id.lvDetailClip);
        assertEquals("C2", text(list, 1, R.id.tvDetailClipTitle));
        tapItem(list, 1);
        assertEquals("C2", ((TextView) home.findViewById(R.id.tvDetailClipName)).getText().toString());
        assertEquals("c2", ((YouTubePlayerSupportFragment) detail.getYouTubePlayerProvider()).getPlayer().getVideoId());
        assertEquals("C0", text(list, 0, R.id.tvDetailClipTitle));
        assertEquals("C1", text(list, 1, R.id.tvDetailClipTitle));
    }

    /**
     * Unparseable text gives null from ListVideo but an empty list from Video, and an empty object
     * gives a ListVideo whose token and videos are null. In the array, entries with a top-level id
     * or with snippet.resourceId.videoId are kept. An empty snippet and a bare number are skipped,
     * so the ids read a,b.
     */
    @Test
    public void youtubeJsonWithMissingOrBadParts() {
        assertNull(ListVideo.getListVideoFromJson("not json"));
        ListVideo empty = ListVideo.getListVideoFromJson("{}");
        assertNull(empty.nextPageToken);
        assertNull(empty.videos);
        List<Video> videos = Video.getListVideoFromJson(
                "[{\"id\":\"a\"},{\"snippet\":{}},7,{\"snippet\":{\"resourceId\":{\"videoId\":\"b\"}}}]");
        assertEquals("a,b", videos.stream().map(v -> v.id).collect(Collectors.joining(",")));
        assertTrue(Video.getListVideoFromJson("{").isEmpty());
    }

    /**
     * Highlight i kicks off i days before today, so each one sits under its own date header and
     * rows alternate header and match. Row 0 reads today, row 1 H0, row 2 yesterday, and row 4 two
     * days back in dd/MM/yyyy. The 26 highlights make 52 rows: the first page shows 50 and the
     * second adds H25 at row 51.
     */
    @Test
    public void highlightsUnderDatesPagedAndPlayed() {
        // Fixing the zone keeps local day boundaries and the formatted date below in step with the
        // dates in the feed; the After method restores it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        AppServer.data("highlights", list(26, i -> "{\"home_team_name\":\"H" + i + "\",\"kickoff_date\":\"{today-"
                + i + ":yyyy-MM-dd}\",\"link_play\":\"http://hl.example/" + i
                + "\",\"link_first_half\":\"http://hl.example/h" + i + "\",\"link_full_match\":\"http://hl.example/f"
                + i + "\",\"content\":\"<p>C" + i + "</p>\"}"));
        HomeActivity home = startHome();
        selectTab(home, 3);
        RecyclerView list = home.findViewById(R.id.lvHighlight);
        assertEquals(home.getString(R.string.today), text(list, 0, R.id.tvStreamDate));
        assertEquals("H0", text(list, 1, R.id.tvHighlightNameA));
        assertEquals(home.getString(R.string.yesterday), text(list, 2, R.id.tvStreamDate));
        // %td/%<tm/%<tY formats one timestamp as dd/MM/yyyy, with < reusing the same argument.
        assertEquals(String.format("%td/%<tm/%<tY", System.currentTimeMillis() - 2 * 86400000L), text(list, 4, R.id.tvStreamDate));
        assertEquals(50, list.getAdapter().getItemCount());
        scrollEnd(list);
        assertEquals("H25", text(list, 51, R.id.tvHighlightNameA));
        scrollEnd(list);
        assertFalse(loading());

        // The highlight has a first-half link but no second-half link, so only the first-half
        // button shows. Playback starts on link_play, and the full-match button switches to
        // link_full_match and marks itself selected.
        tapItem(list, 1);
        ActPlayHighlight play = startNext(ActPlayHighlight.class);
        assertEquals(View.VISIBLE, play.findViewById(R.id.btn_half_first).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.btn_half_second).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.web_view_content).getVisibility());
        assertEquals("http://hl.example/0", lastUrl(play));
        play.findViewById(R.id.btn_full_match).performClick();
        assertEquals("http://hl.example/f0", lastUrl(play));
        assertTrue(play.findViewById(R.id.btn_full_match).isSelected());

        // With the demo flag set, the screen must show the HTML content in its own WebView and
        // hide the video player. A new home is started so the new data is used.
        AppServer.data("demo", "1");
        home = startHome();
        selectTab(home, 3);
        tapItem(home.findViewById(R.id.lvHighlight), 1);
        play = startNext(ActPlayHighlight.class);
        WebView content = (WebView) play.findViewById(R.id.web_view_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.videoWebView).getVisibility());
        assertEquals("<p>C0</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }

    /**
     * URL last loaded by the highlight screen's inner WebView, as recorded by its Robolectric
     * shadow.
     */
    private static String lastUrl(ActPlayHighlight play) {
        return shadowOf(((VideoWebView) play.findViewById(R.id.videoWebView)).webView).getLastLoadedUrl();
    }

    /**
     * With no news data the empty-state text must appear. After 26 items are seeded, a new home
     * shows the first 25, a scroll to the end loads N25, and a second scroll loads nothing. An
     * item without content_url opens a page URL built from its id, while item 1 opens its own
     * content_url. Sharing wraps an ACTION_SEND whose text is built from the id in a chooser.
     */
    @Test
    public void newsPagedSharedAndOpened() {
        HomeActivity home = startHome();
        selectTab(home, 5);
        View none = home.findViewById(R.id.tvNoNewsFound);
        waitFor(() -> none.getVisibility() == View.VISIBLE);

        AppServer.data("news", list(26, i -> "{\"id\":\"" + i + "\",\"title\":\"N" + i
                + "\",\"created_at\":\"2017-05-01 10:00:00\"" + (i == 1 ? ",\"content_url\":\"http://n.example/1\"" : "") + "}"));
        home = startHome();
        selectTab(home, 5);
        RecyclerView list = home.findViewById(R.id.listView);
        assertEquals("N0", text(list, 0, R.id.newsTitle));
        assertEquals(25, list.getAdapter().getItemCount());
        scrollEnd(list);
        assertEquals("N25", text(list, 25, R.id.newsTitle));
        scrollEnd(list);
        assertFalse(loading());
        assertEquals(View.GONE, home.findViewById(R.id.tvNoNewsFound).getVisibility());

        tapItem(list, 0);
        assertEquals("http://news-site.example/news/0/page-content", newsUrl());
        tapItem(list, 1);
        assertEquals("http://n.example/1", newsUrl());
        list.scrollToPosition(0);
        idle();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://tvapp.example/news/0/page-content", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Takes the next started NewsAct and returns the URL its player WebView last loaded.
     */
    private static String newsUrl() {
        NewsAct news = startNext(NewsAct.class);
        return shadowOf(((VideoWebView) news.findViewById(R.id.videoWebView)).webView).getLastLoadedUrl();
    }
}
