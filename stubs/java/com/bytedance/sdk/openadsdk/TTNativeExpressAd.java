// Stand-in for the ad SDK's express (banner) ad (com.bytedance.sdk.openadsdk): the members the
// app's ad.AdActivity calls. The stand-in loader never hands one out.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {

    View getExpressAdView();

    void render();

    void destroy();
}
