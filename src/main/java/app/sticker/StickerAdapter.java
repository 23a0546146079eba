/*
 * List adapter that shows each Sticker as an image row and caches the row's ImageView in a
 * ViewHolder set as the view's tag. Each sticker is drawn from one of three sources, checked in
 * order: a drawable resource, a local file decoded on the calling thread, or a remote URL loaded
 * by Picasso with a placeholder. getItem and getItemId return null and 0 for positions at or past
 * the end of the list.
 */
package app.sticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.BitmapUtils;

import app.model.Sticker;

import com.makeover.beauty.MakeupYouFace.R;

import java.util.List;

public class StickerAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public Activity activity;
    /**
     * The list is used as given, so the count and rows follow any change to it.
     */
    public List<Sticker> stickers;


    public StickerAdapter(Activity activity, List<Sticker> items) {
        this.activity = activity;
        this.stickers = items;
        this.inflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < stickers.size())
            return stickers.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (position < stickers.size())
            return stickers.get(position).hashCode();
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with no parent leaves the layout's own root layout parameters unused.
            convertView = inflater.inflate(R.layout.makeovers_more_sticker_item, null);
            holder.imageView = convertView.findViewById(R.id.image_show_sticker_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Sticker item = stickers.get(position);
        // A recycled row may still be loading a remote sticker, which would replace this one.
        Picasso.get().cancelRequest(holder.imageView);
        // A hidden (GONE) image is shown again for resource and local stickers; remote stickers
        // leave visibility as it is.
        if (item.isResource()) {
            if (holder.imageView.getVisibility() == View.GONE)
                holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(item.getResourceId());
        } else if (item.isLocal()) {
            if (holder.imageView.getVisibility() == View.GONE)
                holder.imageView.setVisibility(View.VISIBLE);
            // The file is decoded on the calling thread each time the row is bound.
            Bitmap bitmap = BitmapUtils.decodeBitmapFromFile(item.getPath(), 0, 0);
            holder.imageView.setImageBitmap(bitmap);
        } else {
            String uri = item.getUrl();
            RequestCreator request = Picasso
                    .get().load(uri);
            request.placeholder(R.drawable.prepare_load);
            request.into(holder.imageView);

        }
        return convertView;
    }

    /**
     * Holds the row's ImageView so a recycled row skips a second findViewById.
     */
    public class ViewHolder {
        public ImageView imageView;
    }


}
