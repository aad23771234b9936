package com.lanvira.xemtivibongda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvira.xemtivibongda.models.TVChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * The app's start in its host, Robolectric (not a test; surefire leaves it out unless asked by name):
 * the application from the manifest, then its launcher activity, against the server replacement serving
 * the sample data in stubs/data. Prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppServer.start();
        // Instead of per-test data, this uses the sample data set.
        AppServer.loadSample();
        Application app = RuntimeEnvironment.getApplication();
        // The home screen comes from the manifest's launcher entry, so it follows whatever the
        // manifest declares.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> home = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launcher).setup().get();
        RecyclerView channels = activity.findViewById(R.id.list_channel);
        // The wait is for more than one row, because the first row is a header.
        AppCase.waitFor(() -> channels.getAdapter().getItemCount() > 1);

        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen:      " + home.getSimpleName());
        System.out.println("Title:       " + ((TextView) activity.findViewById(R.id.tvHomeTitle)).getText());
        ViewGroup tabs = activity.findViewById(R.id.mTabBar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Only the selected tab is printed.
            if (tab.isSelected()) {
                System.out.println("Tab:         " + ((TextView) tab.findViewWithTag("title")).getText() + " (tab " + i + ")");
            }
        }
        // A channel tile shows the channel's logo: tap it to tell which channel it opens.
        for (int i = 0; i < channels.getAdapter().getItemCount(); i++) {
            channels.scrollToPosition(i);
            AppCase.idle();
            View item = channels.getLayoutManager().findViewByPosition(i);
            TextView header = item.findViewById(R.id.tvHeader);
            // Header rows carry tvHeader and channel tiles don't.
            if (header != null) {
                System.out.println("  [" + header.getText() + "]");
            } else {
                // Each tap's intent is read at once, so the next tile reads only its own.
                item.performClick();
                Intent opened = shadowOf(app).getNextStartedActivity();
                TVChannel channel = (TVChannel) opened.getSerializableExtra("channel");
                // Only the first stream is shown. A channel without streams would throw here.
                System.out.println("    " + channel.name + "  " + channel.videos.get(0).link);
            }
        }
    }
}
