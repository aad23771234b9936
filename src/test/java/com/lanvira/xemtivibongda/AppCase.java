package com.lanvira.xemtivibongda;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.AppServer;

/** Tests run the app against the server replacement, which each test fills with its own data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    @Before
    public void resetServices() throws Exception {
        AppServer.start();
        AppServer.reset();
        AppServer.data("demo", "0");
        FirebaseDatabase.getInstance().getReference().removeValue();
    }

    /** Runs the main looper until the answers of the server have been handled and `done` holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
