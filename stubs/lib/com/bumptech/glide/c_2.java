package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.f.e;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the image loader: downloads the url off the main thread, decodes it and sets it on
 * the view on the main thread, unless the view has been bound to another url since.
 */
public class c_2 {
    private String url;

    public static c_2 b(Context context) {
        return new c_2();
    }

    public c_2 a(String url) {
        this.url = url;
        return this;
    }

    public c_2 a(e options) {
        return this;
    }

    public void a(final ImageView view) {
        final String url = this.url;
        final Handler main = new Handler(Looper.getMainLooper());
        view.setTag(url);
        new Thread() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception ex) {
                    Log.w("c_2", "no image " + url, ex);
                }
            }
        }.start();
    }
}
