package app.image.loading;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.drawable.DrawableIds;
import app.image.model.ImageItem;

public class ImageViewLoader {

    public ImageViewLoader(Context context) {
    }

    // Loads the item's image into the view, showing a placeholder until it arrives.
    public final void display(ImageView imageView, ImageItem imageItem) {
        RequestCreator request = Picasso.get().load(imageItem.getImagePath());
        
        // Set the placeholder before into(), which starts the request and shows whatever was
        // configured by then.
        request.placeholder(DrawableIds.prepare_load);
        request.into(imageView);
    }
}
