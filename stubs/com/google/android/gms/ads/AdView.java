package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's banner view, which no registry here serves: a plain, empty view
 * that the layout holds. It loads and shows no ad.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, while the SDK's view keeps the size.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
