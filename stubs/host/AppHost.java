/*
 * start calls serve, which sets the static server and api.base, then launch, which asserts the
 * launch intent names MainActivity, then waitFor, stepping looper time 25 ms at a time; grid child
 * i is printed from results entry i.
 */
package dil.heart.hd.gif;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import anushkasen.wallpapers.hd.photos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn test -Dtest=AppHost): runs the search stand-in, points api.base at it, launches
 * MainActivity as a launcher would and prints the first page's cells. Tests share its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    static SearchServer server;

    static void serve() throws IOException {
        server = new SearchServer();
        System.setProperty("api.base", server.base);
    }

    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Lets the main looper run, its clock in step, until done (ten seconds at most) and 0.1 s more. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void start() throws Exception {
        serve();
        final MainActivity activity = launch().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.rl2).getVisibility() == View.VISIBLE;
            }
        });
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        System.out.println("MainActivity shows " + grid.getChildCount() + " cells:");
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  " + activity.results.get(i).getImages().getlowImage().getUrl());
        }
        server.server.shutdown();
    }
}
