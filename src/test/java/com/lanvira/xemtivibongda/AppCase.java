package com.lanvira.xemtivibongda;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.database.FirebaseDatabase;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.AppServer;

/** Tests run the app against the server replacement, which each test fills with its own data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /** The screen startNext started last, to close it. */
    public static ActivityController<? extends Activity> lastScreen;

    @Before
    public void resetServices() throws Exception {
        // The server is reset after it starts, so no data from an earlier test leaks in.
        AppServer.start();
        AppServer.reset();
        // Demo mode is off unless a test sets "demo" itself.
        AppServer.data("demo", "0");
        // This clears the database, so favourites and reminders stored by one test don't reach the
        // next.
        FirebaseDatabase.getInstance().getReference().removeValue();
        YouTubePlayerView.setFailure(null);
    }

    /** Runs the main looper until the answers of the server have been handled and `done` holds. */
    public static void waitFor(BooleanSupplier done) {
        // The wait is capped at ten seconds, so a condition that never holds fails the test
        // instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                // The sleep lets background threads deliver server answers between runs of the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final run handles work posted just before the condition held.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's launcher screen, started as the launcher starts it. */
    public static HomeActivity startHome() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    public static void selectTab(HomeActivity home, int position) {
        ((ViewGroup) home.findViewById(R.id.mTabBar)).getChildAt(position).performClick();
        idle();
    }

    /** Waits until the list shows `position`, then taps it. */
    public static void tapItem(RecyclerView list, int position) {
        // Lists fill asynchronously, so the method waits until the wanted position exists.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // findViewByPosition returns null for a position that hasn't been laid out, so the list
        // scrolls to it first.
        list.scrollToPosition(position);
        idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        item.performClick();
        idle();
    }

    /** The screen the last tap asked for, started from its intent. */
    public static <T extends Activity> T startNext(Class<T> screen) {
        // This consumes the recorded intent. It is null when nothing was started, and the
        // assertion then fails with a NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("started " + intent, intent.getComponent().getClassName().equals(screen.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // The controller is kept so a test can take that screen through pause, stop and destroy.
        lastScreen = controller;
        return controller.get();
    }
}
