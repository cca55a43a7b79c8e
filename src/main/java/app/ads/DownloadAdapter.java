/*
 * Feeds a RecyclerView grid: each cell inflates item_download as a bare ImageView and, on bind,
 * decodes the image file at that position's path and shows it.
 */
package app.ads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lvappsstudio.lovegifs.romanticgif.kissgifandimages.R;

import java.util.List;

/** One grid cell per image path, showing that image file. */
public final class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ImageHolder> {
    public final Context context;
    public final List<String> paths;

    public DownloadAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of item_download to be an ImageView itself, or this throws
        // ClassCastException.
        return new ImageHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // decodeFile returns null for a missing or unreadable file, which leaves the cell showing
        // no image.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
    }

    @Override
    public int getItemCount() {
        // The count tracks the passed list directly, since the list is kept rather than copied.
        return paths.size();
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
