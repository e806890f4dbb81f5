// Stand-in for EasyGuide (not served): only the members this app calls.
package com.github.easyguide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.easyguide.client.ILayerController;
import com.github.easyguide.layer.AbsGuideLayer;

import java.util.ArrayList;
import java.util.List;

/** Shows its layers one after another over the activity's content. */
public class EasyGuideManager implements ILayerController {
    private final Activity activity;
    private final List<AbsGuideLayer> layers = new ArrayList<>();
    private int index = -1;
    private View currentView;

    public EasyGuideManager(Activity activity) {
        this.activity = activity;
    }

    public EasyGuideManager addLayer(AbsGuideLayer layer) {
        layers.add(layer);
        return this;
    }

    public void show() {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        content.post(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    goNext();
                }
            }
        });
    }

    @Override
    public void goNext() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (currentView != null) {
            content.removeView(currentView);
            currentView = null;
        }
        index++;
        if (index < layers.size()) {
            currentView = layers.get(index).makeView(content, this);
            content.addView(currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
