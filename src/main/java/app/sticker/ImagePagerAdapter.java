/*
 * Pager adapter that shows one remote image per page in an ImageTouchView, loaded by Picasso with
 * a placeholder. instantiateItem completes each path into a full URL, starts the load and adds the
 * page to the container. destroyItem removes it again, and because the page view is also the key
 * object, isViewFromObject compares by identity.
 */
package app.sticker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ads.config.AdConfig;
import app.constants.AppConstants;

import com.makeover.beauty.MakeupYouFace.R;
import com.makeover.beauty.MakeupYouFace.widget.ImageTouchView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    // Declare Variables
    public Activity activity;
    /**
     * The list is used as given, so the page count follows any change to it.
     */
    public ArrayList<String> imagePaths;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Activity activity,
                             ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The inflater is fetched again for each page and kept in the field.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.makeovers_showphoto_item,
                container, false);

        ImageTouchView imgDisplay = itemView
                .findViewById(R.id.imgDisplay);
        String uri = imagePaths.get(position);
        // Paths without a known prefix get the default one
        if (!uri.startsWith(AppConstants.OTHER_URL_PREFIX) && !uri.startsWith(AppConstants.URL_PREFIX)) {
            uri = AppConstants.URL_PREFIX + uri;
        }
        // Applied after prefixing, so the swap also reaches paths that were given only the default
        // prefix.
        if (uri.contains(AdConfig.OLD_URL_PART)) {
            uri = uri.replace(AdConfig.OLD_URL_PART, AdConfig.NEW_URL_PART);
        }
        RequestCreator request = Picasso
                .get().load(uri);
        request.placeholder(R.drawable.prepare_load);
        request.into(imgDisplay);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page layout's root view must be a RelativeLayout for this cast to hold.
        container.removeView((RelativeLayout) object);

    }

}
