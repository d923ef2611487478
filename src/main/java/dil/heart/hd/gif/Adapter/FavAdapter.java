/*
 * Shows a list of image URL strings as a grid, using the same URL for the cell's centre-cropped
 * thumbnail and for the GifViewActivity opened on tap, followed by a StartApp ad. Like the result
 * adapter, it shares and shuffles the caller's list in place, and add appends to it and redraws
 * every row.
 */
package dil.heart.hd.gif.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anushkasen.wallpapers.hd.photos.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.startapp.android.publish.adsCommon.StartAppAd;

import dil.heart.hd.gif.GifViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@Keep
public class FavAdapter extends RecyclerView.Adapter<FavAdapter.ImageHolder> {
    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_LOADER = 2;
    protected boolean showLoader;
    private Context mContext;
    private List<String> dpList;
    private Random mRandom = new Random();

    /**
     * The list passed in is shuffled in place and kept by reference, so the caller's list is
     * reordered too.
     */
    public FavAdapter(Context context, List<String> dp_list) {
        this.mContext = context;
        this.dpList = dp_list;

        Collections.shuffle(this.dpList);
    }


    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerview_item, parent, false);

        return new ImageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {


        // Unlike the result adapter, there is no separate full-size URL: the same string drives
        // both the thumbnail and the viewer.
        final String url = dpList.get(position);

        Glide.with(mContext).load(url).apply(new RequestOptions().centerCrop().dontAnimate()).into(holder.photoView);


        // Replaced on every bind, so a recycled cell always opens the URL it currently shows.
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(mContext, GifViewActivity.class);
                i.putExtra("url", url);
                mContext.startActivity(i);
                StartAppAd.showAd(mContext);


            }
        });


    }

    /**
     * Inclusive range with max first: max 3, min 1 gives nextInt(3) + 1, so 1..3.
     */
    protected int getRandomIntInRange(int max, int min) {
        return mRandom.nextInt(((max - min) + 1)) + min;
    }

    @Override
    public int getItemCount() {
        return dpList.size();
    }


    public final class ImageHolder extends RecyclerView.ViewHolder {
        ImageView photoView;

        public ImageHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
        }
    }

    /**
     * Appends without shuffling and refreshes every row.
     */
    public void add(ArrayList<String> items) {
        dpList.addAll(items);
        notifyDataSetChanged();
    }


}
