/*
 * Shows a list of search results as an image grid: each cell loads the result's low-resolution
 * image with Glide, and tapping it opens GifViewActivity with the original-size URL and then shows
 * a StartApp ad. The adapter shares the caller's list and does not copy it. It shuffles that list
 * once in the constructor, and add appends to the same list before redrawing every row.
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
import dil.heart.hd.gif.model.Results;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@Keep
public class DpAdapter extends RecyclerView.Adapter<DpAdapter.ImageHolder> {
    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_LOADER = 2;
    protected boolean showLoader;
    private Context mContext;
    private List<Results> dpList;
    private Random mRandom = new Random();

    /**
     * Keeps a reference to the caller's list and shuffles it in place, so the caller sees the new
     * order too and later additions go into that same list.
     */
    public DpAdapter(Context context, List<Results> dp_list) {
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
        // The position indexes dpList directly, so the list must not shrink between getItemCount
        // and binding.
        Results results = dpList.get(position);

        final String url = results.getImages().getlowImage().getUrl();

        // Centre-crops into the cell with no crossfade, so a recycled cell is repainted at once.
        Glide.with(mContext).load(url).apply(new RequestOptions().centerCrop().dontAnimate()).into(holder.photoView);


        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a recycled cell opens the result it now shows.
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the original-size image, the grid shows the low-resolution one
                Intent i = new Intent(mContext, GifViewActivity.class);
                i.putExtra("url", results.getImages().getOrig().getUrl());
                mContext.startActivity(i);
                StartAppAd.showAd(mContext);


            }
        });


    }

    /**
     * Returns a value from min to max inclusive, with max given first: max 5, min 2 gives
     * nextInt(4), so 0..3, plus 2, so 2..5; max equal to min - 1 gives a bound of 0, which nextInt
     * rejects.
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
     * The appended items are not shuffled here, and the whole data set is redrawn, not only the
     * new range.
     */
    public void add(ArrayList<Results> items) {
        dpList.addAll(items);
        notifyDataSetChanged();
    }


}
