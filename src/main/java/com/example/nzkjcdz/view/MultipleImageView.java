/*
 * A plain ImageView subclass with no behaviour of its own. It provides the three standard view
 * constructors so it can be created in code or inflated from layout XML.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 充电详情中的图标
 */
public class MultipleImageView extends ImageView {

    public MultipleImageView(Context context) {
        super(context);
    }

    public MultipleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
