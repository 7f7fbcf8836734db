/*
 * Backs a RecyclerView grid of picked images that ends with an add tile while fewer than maxCount
 * images are held. setImages copies the given list and, when its size is below maxCount, appends a
 * blank ImageItem as that tile and sets hasAddButton. getItemCount, getImages and each holder all
 * read this padded list. A holder either loads the item's path through Glide or shows the add
 * drawable, and reports clicks to the listener with the item position, or -1 for the add tile.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {
    private Context context;
    private List<ImageItem> images;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private int maxCount;
    private boolean hasAddButton;

    public ImageGridAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        // maxCount has to be assigned before setImages runs, because setImages compares the list
        // size against it.
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     *  图片集合,不包括最后一个添加的按钮
     *
     * @return 图片集合
     */
    public List<ImageItem> getImages() {
        if (hasAddButton) {
            // Returns a new list without the trailing blank item, so three stored entries give two
            // images.
            return new ArrayList<>(images.subList(0, images.size() - 1));
        } else {
            // With no add tile, this returns the internal list itself, so a caller's changes to it
            // alter the adapter's data without any notify call.
            return images;
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_image, parent, false);
        return new ImageViewHolder(view);
    }

    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        // The size checked here is that of the fresh copy. With maxCount 9, eight images get a
        // ninth blank entry as the add tile, while nine images get none.
        if (getItemCount() < maxCount) {
            this.images.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private int position;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            // The holder itself is the click listener, and onClick uses whatever position the
            // latest bind stored.
            itemView.setOnClickListener(this);
            ImageItem imageItem = images.get(position);
            // The last slot is treated as the add tile only when hasAddButton is set, so a full
            // grid of maxCount images shows the last image normally.
            if (hasAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.drawable.selector_image_add);
                // -1 tells the click listener that the add tile was tapped rather than an image.
                this.position = -1;
            } else {
                Glide.with(context)
                        .load(imageItem.path)
                        .into(imageView);
                this.position = position;
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks that arrive before a listener is set are ignored.
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        }
    }
}
