// Stand-in for the host app's banner holder: it shows the container once an ad arrives.
package banner;

import android.view.View;
import android.view.ViewGroup;

public class BannerContainer {
    public static void onAdReceived(ViewGroup container) {
        container.setVisibility(View.VISIBLE);
    }
}
