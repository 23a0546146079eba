package app.image.model;

/**
 * An image to display, given by a path or URL that Picasso can load.
 */
public class ImageItem {
    private final String imagePath;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
