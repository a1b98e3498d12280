/*
 * Binds each Video of the given list to a recycled row view. RecyclerView creates rows through
 * onCreateViewHolder, fills one row per position in onBindViewHolder and sizes the list from
 * getItemCount.
 */
package com.evreren.wonderfullengenring.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evreren.wonderfullengenring.R;
import com.evreren.wonderfullengenring.interfaces.VideoChangeListener;
import com.evreren.wonderfullengenring.object.Video;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of title and thumbnail; a tap hands the row's video to the listener. The thumbnail is
 * loaded by the ImageLoader that BaseActivity initialises.
 */
public class MyVideosRecyclerViewAdapter extends RecyclerView.Adapter<MyVideosRecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final VideoChangeListener listener;
    /**
     * The list is kept by reference, not copied, so the rows show whatever the caller's list holds
     * when each row is bound.
     */
    private final ArrayList<Video> videos;

    public MyVideosRecyclerViewAdapter(Context context, VideoChangeListener listener, ArrayList<Video> videos) {
        this.context = context;
        this.listener = listener;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent so it gets its layout params, but it is not
        // attached, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_videos_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Video video = videos.get(position);
        holder.txtTitle.setText(video.getTitle());
        ImageLoader.getInstance().displayImage(video.getThumbnail(), holder.imgThumbnail);
        // A new listener is set on every bind and captures this position's Video. A recycled row
        // therefore reports the video it shows now, not the one bound to it earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoChanged(video);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle;
        final ImageView imgThumbnail;

        /**
         * The child views are looked up once per inflated row rather than on every bind.
         */
        ViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            imgThumbnail = view.findViewById(R.id.imgThumbnail);
        }
    }
}
