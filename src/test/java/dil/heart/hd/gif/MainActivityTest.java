/*
 * Drives MainActivity under Robolectric against the local search server that AppHost starts before
 * each test and stops after. Answers are handled on the main looper, so each check first waits in
 * AppHost.waitFor, which idles that looper until a condition holds. firstPage launches and waits
 * for the first answer, and tap returns the viewer intent a cell starts. addFavourite stores that
 * url through a real GifViewActivity, so FavActivity can then be checked against the fav table.
 */
package dil.heart.hd.gif;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import anushkasen.wallpapers.hd.photos.R;

import dil.heart.hd.gif.Utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new server per test also starts an empty map of issued bookmarks, so a bookmark from
        // one test means nothing to the next.
        AppHost.serve();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.server.server.shutdown();
    }

    void waitForAnswer(final int id) throws Exception {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first answer either hides the loading layout or shows an error toast, so
                // waiting for either ends the wait quickly on failure as well.
                return activity.findViewById(id).getVisibility() == View.GONE || ShadowToast.getLatestToast() != null;
            }
        });
    }

    RecyclerView firstPage() throws Exception {
        activity = AppHost.launch().get();
        waitForAnswer(R.id.rl1);
        return activity.findViewById(R.id.recycler_view);
    }

    void scrollToBottom() {
        NestedScrollView view = activity.findViewById(R.id.scrollView);
        // Scrolling to 0 first makes the jump a real change even if the view already sits at the
        // bottom. The 100000 is clamped to the bottom of the content.
        view.scrollTo(0, 0);
        view.scrollTo(0, 100000);
    }

    void assertShows(final ImageView image) throws Exception {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
        // Glide sets the drawable only after the PNG has been fetched and decoded, so a non-null
        // drawable shows the image url was served.
        assertNotNull(image.getDrawable());
    }

    Intent tap(Activity screen, int cell) {
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // Only laid-out children exist, so cell must be on screen. Robolectric records the started
        // activity instead of launching it, and the returned intent is that record.
        grid.getChildAt(cell).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    void addFavourite(Intent viewer) {
        // setup runs the viewer through onCreate and onResume, opening its own fav.db handle, and
        // the click inserts through it.
        Robolectric.buildActivity(GifViewActivity.class, viewer).setup().get().findViewById(R.id.btn_fav).performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstPageFillsTheGrid() throws Exception {
        RecyclerView grid = firstPage();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl2).getVisibility());
        // Ten is the server's page size.
        assertEquals(10, grid.getChildCount());
        // The server builds every low-resolution url as its base plus img/{index}/236x.
        assertTrue(activity.results.get(0).getImages().getlowImage().getUrl().endsWith("/236x"));
        assertShows((ImageView) grid.getChildAt(0));
        // The cursor is the bookmark kept as JSON text, quotes included; after ten pins the server
        // issues page10.
        assertEquals("\"page10\"", PreferenceManager.Getnextcursor());
        // This throws if MainActivity's handle is closed or fav.db has no fav table.
        activity.database.rawQuery("select url from fav", null).close();
    }

    @Test
    public void scrollToBottomAppendsTheNextPage() throws Exception {
        firstPage();
        scrollToBottom();
        // Checked before any waiting, so the spinner must be shown in the same call that starts
        // the next request.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb).getVisibility());
        waitForAnswer(R.id.pb);
        // 20 is the first ten plus the ten fetched with bookmark page10; the server then issues
        // page20.
        assertEquals(20, activity.adapter.getItemCount());
        assertEquals("\"page20\"", PreferenceManager.Getnextcursor());
    }

    @Test
    public void serverDownOnTheFirstPageKeepsTheLoadingLayout() throws Exception {
        // With the server stopped before launch, the first request cannot connect and ends in a
        // failure callback rather than an error status.
        AppHost.server.server.shutdown();
        firstPage();
        assertEquals("Something went to wrong!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl2).getVisibility());
    }

    @Test
    public void laterPageErrorAndFailureOnlyHideTheSpinner() throws Exception {
        firstPage();
        // The server answers 404 to a bookmark it never issued. This exercises the error-status
        // path, which must leave items and cursor alone and show no toast.
        PreferenceManager.Setnextcursor("\"never\"");
        scrollToBottom();
        waitForAnswer(R.id.pb);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(10, activity.adapter.getItemCount());
        assertEquals("\"never\"", PreferenceManager.Getnextcursor());
        // With the server stopped, the same path instead ends in a failure callback, which toasts;
        // both times the spinner ends hidden.
        AppHost.server.server.shutdown();
        scrollToBottom();
        waitForAnswer(R.id.pb);
        assertEquals("Something went to wrong!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
    }

    @Test
    public void tapOpensTheOriginalFullSize() throws Exception {
        firstPage();
        Intent intent = tap(activity, 0);
        // The viewer gets the orig url, not the 236x one the grid shows.
        assertEquals(activity.results.get(0).getImages().getOrig().getUrl(), intent.getStringExtra("url"));
        assertShows((ImageView) Robolectric.buildActivity(GifViewActivity.class, intent).setup().get().findViewById(R.id.iv_gif));
    }

    @Test
    public void favouritesStoredFromTheViewerOpenFromTheMenu() throws Exception {
        firstPage();
        // Both taps work on the same screen because started activities are only recorded, never
        // shown.
        Intent first = tap(activity, 0), second = tap(activity, 1);
        addFavourite(first);
        addFavourite(second);
        shadowOf(activity).clickMenuItem(R.id.fav);
        Intent favourites = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavActivity.class.getName(), favourites.getComponent().getClassName());
        FavActivity screen = Robolectric.buildActivity(FavActivity.class, favourites).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // Robolectric gives each test fresh app data, so only this test's two inserts are in fav.
        assertEquals(2, grid.getAdapter().getItemCount());
        String url = tap(screen, 0).getStringExtra("url");
        // Either url is accepted because FavActivity's query has no order.
        assertTrue(url.equals(first.getStringExtra("url")) || url.equals(second.getStringExtra("url")));
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() throws Exception {
        activity = AppHost.launch().get();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After two idle seconds the first press no longer counts. The next press only re-arms the
        // exit, and the press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsAfterAPageAndReloadsOnResume() throws Exception {
        ActivityController<MainActivity> controller = AppHost.launch();
        activity = controller.get();
        waitForAnswer(R.id.rl1);
        // The stub sets a in a() and clears it in b(), so false here means no ad is loaded and
        // waiting.
        assertFalse(activity.interstitialAd.a);
        // Only a() sets the flag again, so resuming must call it.
        controller.pause().resume();
        assertTrue(activity.interstitialAd.a);
    }
}
