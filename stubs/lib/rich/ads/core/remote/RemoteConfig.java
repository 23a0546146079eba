// Stand-in for the rich-ads core RemoteConfig: in-memory sections, nothing fetched; see README.
package lib.rich.ads.core.remote;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    private static RemoteConfig instance;

    private final RemoteSection mainSection = new RemoteSection();
    private final Map<String, RemoteSection> nodes = new HashMap<>();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public RemoteSection getMainSection() {
        return mainSection;
    }

    public static synchronized RemoteSection forNode(Context context, String node) {
        return getInstance().nodes.computeIfAbsent(node, key -> new RemoteSection());
    }
}
