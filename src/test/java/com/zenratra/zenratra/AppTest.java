package com.zenratra.zenratra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started on the build's port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(Integer.getInteger("backend.port"));
        // a fresh start of the app: no ad has closed yet
        DashBord.isStartTimer = true;
        DashBord.isStartTimer_fb = true;
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zenratra.zenratra.com.squareup.picasso");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, where Volley and the ads answer, until the condition holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen that the activity opened next. */
    protected static Intent next(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the launcher as a user would and returns the screen it opens. */
    protected static Intent launch() throws InterruptedException {
        return next(Robolectric.buildActivity(ActivitySplsh.class).setup().get());
    }

    /** Starts the screen that an intent names and waits until its list has rows. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.Rv_DescLst);
        waitFor(() -> list.getChildCount() > 0);
        return activity;
    }

    /** Taps the view of a list row, as a user would, and returns the screen it opens. */
    protected static Intent tap(Activity screen, int row, int view) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.Rv_DescLst);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(view).performClick();
        return next(screen);
    }
}
