// Stand-in for the outside ad SDK (com.lorrator), which no registry serves. It serves no ad: every
// request ends in onAdFailed, delivered on the main thread after the call returns.
package com.lorrator;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdController {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdListener listener;
    private final String adSpaceId;

    private final Runnable failed = new Runnable() {
        @Override
        public void run() {
            AdLog.d("AdController", "no ad for " + adSpaceId);
            listener.onAdFailed();
        }
    };

    public AdController(Activity activity, String adSpaceId, AdListener listener) {
        this.adSpaceId = adSpaceId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(failed);
    }

    public void loadAdToCache() {
        handler.post(failed);
    }

    public void destroyAd() {
        handler.removeCallbacks(failed);
    }
}
