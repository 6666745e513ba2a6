// Stand-in for the outside ad SDK (com.lorrator), which no registry serves: the callbacks its callers implement.
package com.lorrator;

public interface AdListener {

    void onAdClosed();

    void onAdLoaded();

    void onAdFailed();

    void onAdCached();

    void onAdClicked();
}
