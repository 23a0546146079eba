package app.model;

import java.io.Serializable;

/**
 * A sticker from one of three sources: a bundled drawable, a local file or a URL.
 */
public class Sticker implements Serializable {
    private final int resourceId;
    private final String path;

    /**
     * A bundled sticker. Its path names its file; text backgrounds are looked up by it.
     */
    public Sticker(int resourceId, String path) {
        this.resourceId = resourceId;
        this.path = path;
    }

    /**
     * A sticker from a local file, or from a URL when the path starts with "http".
     */
    public Sticker(String path) {
        this(0, path);
    }

    public String getPath() {
        return path;
    }

    public boolean isResource() {
        return resourceId != 0;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean isLocal() {
        return !isResource() && !path.startsWith("http");
    }

    public String getUrl() {
        return path;
    }
}
