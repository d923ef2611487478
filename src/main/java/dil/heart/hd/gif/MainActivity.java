/*
 * Sets up a two-column grid of image search results fed by Retrofit calls to a Pinterest search
 * resource. The first request runs in onCreate with an empty bookmark list. Each response stores
 * its first bookmark through PreferenceManager, and the nested scroll listener's onLoadMore sends
 * that bookmark back to fetch the next page, which is appended to the adapter. The activity also
 * opens a private SQLite database with a fav table, initialises StartApp, sets up an interstitial
 * in onCreate and on every resume, requires back to be pressed twice within two seconds to exit,
 * and opens FavActivity from the menu.
 */
package dil.heart.hd.gif;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import anushkasen.wallpapers.hd.photos.R;

import com.facebook.ads.a_2;
import com.facebook.ads.g;
import com.facebook.ads.i;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import dil.heart.hd.gif.Adapter.DpAdapter;
import dil.heart.hd.gif.Utils.EndlessParentScrollListener;
import dil.heart.hd.gif.Utils.Global;
import dil.heart.hd.gif.Utils.PreferenceManager;
import dil.heart.hd.gif.model.MyData;
import dil.heart.hd.gif.model.Results;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    DpAdapter adapter;
    /**
     * Starts as the list behind the first adapter; the callbacks later reassign it to each
     * response's list, so it does not stay tied to the adapter.
     */
    ArrayList<Results> results = new ArrayList<>();
    RelativeLayout loadingLayout, contentLayout;
    ProgressBar progressBar;
    /**
     * Fixed values passed as the first three arguments of every search call, both first page and
     * later pages.
     */
    String appVersion = "798637f",
            status = "active",
            requestType = "XMLHttpRequest";
    public static String keyword = "ganesha";
    /**
     * True for two seconds after the first back press; a second press in that window exits.
     */
    boolean exiting = false;


    g interstitialAd;
    SQLiteDatabase database;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ad SDK is initialised before the layout is set.
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);


        setContentView(R.layout.activity_main);

        // Opened on each creation and closed in onDestroy; the create-if-not-exists keeps saved
        // rows across launches.
        database=openOrCreateDatabase("fav.db",MODE_PRIVATE,null);
        database.execSQL("create table if not exists fav(id integer primary key autoincrement,url text)");

        loadingLayout = findViewById(R.id.rl1);
        contentLayout = findViewById(R.id.rl2);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.pb);
        // The grid does not scroll itself, so paging is driven by the enclosing NestedScrollView's
        // listener.
        recyclerView.setNestedScrollingEnabled(false);

        StaggeredGridLayoutManager glmanager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(glmanager);
        adapter = new DpAdapter(this, results);
        recyclerView.setAdapter(adapter);



        NestedScrollView nestedScrollView = findViewById(R.id.scrollView);
        // The listener receives the grid's layout manager and calls onLoadMore; the page and count
        // arguments are not used below.
        nestedScrollView.setOnScrollChangeListener(new EndlessParentScrollListener(glmanager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                // Continues the search from the cursor saved by the previous page
                final String query = "https://www.pinterest.com/resource/BaseSearchResource/get/?data={\"options\": {\n" +
                        "                    \"query\": \"" + getString(R.string.query) + "\",\n" +
                        "                    \"bookmarks\": [ " +
                        PreferenceManager.Getnextcursor() +
                        "],\n" +
                        "                    \"scope\": \"pins\"\n" +
                        "                }}";

                // Covers only building and enqueueing the call; the callbacks run later, outside
                // this block.
                try {


                    // Shown for each page load and hidden again in both callbacks.
                    progressBar.setVisibility(View.VISIBLE);

                    Call<MyData> call = Global.initRetrofit(MainActivity.this).search(appVersion, status, requestType, query);
                    call.enqueue(new Callback<MyData>() {
                        @Override
                        public void onResponse(Call<MyData> call, Response<MyData> response) {
                            progressBar.setVisibility(View.GONE);
                            if (response.body() != null) {
                                // Indexing cur[0] needs at least one bookmark in the response. The
                                // stored value is wrapped in quotes so it can go straight into the
                                // JSON array: a bookmark abc is stored as "abc", and the next
                                // query sends bookmarks: [ "abc"].
                                String cur[] = response.body().getResource().getOptions().getBookmarks();
                                PreferenceManager.Setnextcursor("\"" + cur[0] + "\"");
                                // Reassigns the field to the new page; a null page becomes an
                                // empty list, so nothing is appended.
                                results = response.body().getResource_response().getData().getResults();
                                if (results == null) {
                                    results = new ArrayList<>();
                                }
                                // Only the new page is shuffled; rows already shown keep their
                                // order.
                                Collections.shuffle(results);
                                adapter.add(results);
                                adapter.notifyDataSetChanged();
                                adapter.notifyItemInserted(results.size());
                                StartAppAd.showAd(getApplicationContext());
                                if(interstitialAd!=null && interstitialAd.a)
                                {
                                    interstitialAd.b();
                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<MyData> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            // The bookmark is not changed on failure, so the next scroll retries
                            // the same page.
                            Global.showToast(MainActivity.this, "Something went to wrong!!");
                            StartAppAd.showAd(getApplicationContext());


                        }
                    });
                }
                catch (Exception e)
                {

                }

            }

        });


        // An empty bookmarks array asks for the first page of results for the query string
        // resource.
        final String query = "https://www.pinterest.com/resource/BaseSearchResource/get/?data={\"options\": {\n" +
                "                    \"query\": \"" + getString(R.string.query) + "\",\n" +
                "                    \"bookmarks\": [ ],\n" +
                "                    \"scope\": \"pins\"\n" +
                "                }}";


        // Stays visible until a response arrives; on failure it remains shown and the content is
        // hidden.
        showLoading();


        Call<MyData> call = Global.initRetrofit(this).search(appVersion, status, requestType, query);
        // Runs before the response arrives, so the grid starts empty.
        results.clear();
        call.enqueue(new Callback<MyData>() {
            @Override
            public void onResponse(Call<MyData> call, Response<MyData> response) {
                // Runs for any response, even one with no body, so the content area appears either
                // way.
                loadingLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                if (response.body() != null) {

                    String cur[] = response.body().getResource().getOptions().getBookmarks();
                    // Stores the cursor the first onLoadMore call will send.
                    PreferenceManager.Setnextcursor("\"" + cur[0] + "\"");
                    results = response.body().getResource_response().getData().getResults();
                    // Installs a fresh adapter over the response list, which its constructor
                    // shuffles a second time; later pages are appended to this list. If the
                    // results are null, the empty first adapter stays in place.
                    if (results != null) {
                        Collections.shuffle(results);
                        adapter = new DpAdapter(MainActivity.this, results);
                        recyclerView.setAdapter(adapter);
                    }
                    StartAppAd.showAd(getApplicationContext());
                    if(interstitialAd!=null && interstitialAd.a)
                {
                    interstitialAd.b();
                }
                }

            }

            @Override
            public void onFailure(Call<MyData> call, Throwable t) {
                contentLayout.setVisibility(View.GONE);
                showLoading();
                if(interstitialAd!=null && interstitialAd.a)
                {
                    interstitialAd.b();
                }
                Global.showToast(MainActivity.this, "Something went to wrong!!");
                StartAppAd.showAd(getApplicationContext());
            }
        });

        // Runs after the request is enqueued; onResume also calls it, so both run at launch.
        loadInterstitial();

    }

    @Override
    public void onBackPressed() {
        // The second press within the two-second window finishes the activity. The first press
        // passes the event to StartApp, sets the flag, and schedules its reset after 2000 ms.
        if (exiting){
            super.onBackPressed();
        }else {
            StartAppAd.onBackPressed(this);
            exiting = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();

            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            exiting = false;
                        }
                    }, 2000
            );
        }
    }

    /**
     * Only shows the loading layout; the successful first response hides it.
     */
    void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.fav) {
            // Opens the favourites screen.
            startActivity(new Intent(MainActivity.this,FavActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new interstitialAd from the fb_interstitial string resource each time, replacing
     * the previous one; the i implementation set here shows a StartApp ad when its method is
     * called.
     */
    private void loadInterstitial(){
         interstitialAd = new g(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.b = new i() {
            @Override
            public void a(a_2 ad) {
                StartAppAd.showAd(getApplicationContext());
            }
        };
        interstitialAd.a();
    }

    @Override
    protected void onDestroy() {
        // Closed here because it was opened in onCreate; the next creation reopens it.
        database.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every return to the activity, so each resume creates a new interstitial
        // object.
        loadInterstitial();
    }
}
