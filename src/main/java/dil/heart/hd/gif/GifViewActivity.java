/*
 * Shows the intent's url with Glide and keeps one handle to fav.db open for the activity's whole
 * life, so each favourite tap can write without reopening. The handle is closed in onDestroy. A
 * missing "url" extra reaches Glide and the insert as null.
 */
package dil.heart.hd.gif;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import anushkasen.wallpapers.hd.photos.R;

import com.bumptech.glide.Glide;

import dil.heart.hd.gif.Utils.Global;

/**
 * Shows the image of the extra "url" full size; its button stores that url in the fav table.
 */
public class GifViewActivity extends AppCompatActivity {

    String url;
    SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_view);

        url = getIntent().getStringExtra("url");
        database = openOrCreateDatabase("fav.db", MODE_PRIVATE, null);

        Glide.with(this).load(url).into((ImageView) findViewById(R.id.iv_gif));

        findViewById(R.id.btn_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is bound as an argument, not pasted into the SQL, so quotes in it cannot
                // break the statement; a null url is bound as SQL NULL.
                database.execSQL("insert into fav(url) values(?)", new Object[]{url});
                Global.showToast(GifViewActivity.this, "Added to favourites");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the open in onCreate and comes before super.onDestroy.
        database.close();
        super.onDestroy();
    }
}
