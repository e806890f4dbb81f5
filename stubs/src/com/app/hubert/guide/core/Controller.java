// Stand-in for NewbieGuide 2.x (not served): only the members this app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * Lays a dimmed layer over the activity's content holding each page's hint layouts beside the
 * views they point at; a tap goes to the next page, and after the last one removes the layer.
 * A label is shown once (kept in SharedPreferences) unless alwaysShow is set.
 */
public class Controller {
    private final Builder builder;
    private FrameLayout layer;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
    }

    private SharedPreferences prefs() {
        return builder.activity.getSharedPreferences(NewbieGuide.PREFS, Activity.MODE_PRIVATE);
    }

    private String key() {
        return TextUtils.isEmpty(builder.label) ? "default" : builder.label;
    }

    public void show() {
        if (builder.pages.isEmpty() || builder.activity.isFinishing()) {
            return;
        }
        if (!builder.alwaysShow && prefs().getBoolean(key(), false)) {
            return;
        }
        final ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.post(new Runnable() {
            @Override
            public void run() {
                if (layer != null || builder.activity.isFinishing()) {
                    return;
                }
                layer = new FrameLayout(builder.activity);
                // This is a flat dim with no holes, so the highlighted views stay covered, whereas
                // NewbieGuide cuts the highlight areas out of its dimmed background.
                layer.setBackgroundColor(0xb2000000);
                layer.setClickable(true);
                layer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (current + 1 < builder.pages.size()) {
                            current++;
                            showPage(builder.pages.get(current));
                        } else {
                            remove();
                        }
                    }
                });
                content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                prefs().edit().putBoolean(key(), true).apply();
                current = 0;
                showPage(builder.pages.get(0));
                if (builder.listener != null) {
                    builder.listener.onShowed(Controller.this);
                }
            }
        });
    }

    private void showPage(GuidePage page) {
        layer.removeAllViews();
        int[] origin = new int[2];
        layer.getLocationInWindow(origin);
        LayoutInflater inflater = LayoutInflater.from(builder.activity);
        for (int i = 0; i < page.getHighLights().size(); i++) {
            View target = page.getHighLights().get(i);
            RelativeGuide guide = page.getRelativeGuides().get(i);
            int[] loc = new int[2];
            target.getLocationInWindow(loc);
            Rect rect = new Rect(loc[0] - origin[0], loc[1] - origin[1],
                    loc[0] - origin[0] + target.getWidth(), loc[1] - origin[1] + target.getHeight());
            View hint = inflater.inflate(guide.layout, layer, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (guide.gravity) {
                case Gravity.TOP:
                    lp.gravity = Gravity.BOTTOM | Gravity.START;
                    lp.leftMargin = rect.left;
                    lp.bottomMargin = layer.getHeight() - rect.top + guide.padding;
                    break;
                case Gravity.LEFT:
                    lp.gravity = Gravity.TOP | Gravity.END;
                    lp.topMargin = rect.top;
                    lp.rightMargin = layer.getWidth() - rect.left + guide.padding;
                    break;
                case Gravity.RIGHT:
                    lp.topMargin = rect.top;
                    lp.leftMargin = rect.right + guide.padding;
                    break;
                default:
                    lp.topMargin = rect.bottom + guide.padding;
                    lp.leftMargin = rect.left;
                    break;
            }
            layer.addView(hint, lp);
        }
    }

    public void remove() {
        if (layer == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) {
            parent.removeView(layer);
        }
        layer = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }

    public boolean isShowing() {
        return layer != null;
    }
}
