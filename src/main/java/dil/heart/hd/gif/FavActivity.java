/*
 * Loads every url from the fav table into a list, then hands that list to a FavAdapter. The
 * database is opened, read and closed inside onCreate, so the grid reflects the table only as it
 * stood at creation. Urls stored later by GifViewActivity appear only when this activity is
 * created again.
 */
package dil.heart.hd.gif;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import anushkasen.wallpapers.hd.photos.R;

import dil.heart.hd.gif.Adapter.FavAdapter;

import java.util.ArrayList;

/**
 * Shows the urls stored in the fav table as a two-column grid.
 */
public class FavActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);

        database = openOrCreateDatabase("fav.db", MODE_PRIVATE, null);
        ArrayList<String> urls = new ArrayList<>();
        // There is no order by, so rows come back in whatever order SQLite gives; the test
        // therefore accepts either stored url in the first cell.
        Cursor cursor = database.rawQuery("select url from fav", null);
        while (cursor.moveToNext()) {
            urls.add(cursor.getString(0));
        }
        cursor.close();
        // Safe to close this early because urls already holds the strings; the database field is
        // not used again in this class.
        database.close();

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(new FavAdapter(this, urls));
    }
}
