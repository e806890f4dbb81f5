// Stand-in for EasyGuide (not served): only the members this app calls.
package com.github.easyguide.layer;

import android.view.View;
import android.view.ViewGroup;

import com.github.easyguide.client.ILayerController;

/** One guide screen laid over the activity. */
public abstract class AbsGuideLayer {
    /** Builds this layer's view for the given parent; taps are reported through the controller. */
    public abstract View makeView(ViewGroup parent, ILayerController controller);
}
