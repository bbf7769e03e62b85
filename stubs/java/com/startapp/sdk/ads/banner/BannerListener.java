// Stand-in for the StartApp ad SDK's banner listener (the SDK is not on Maven Central): only what AdListenerAdapter implements.
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onImpression(View view);

    void onClick(View view);
}
