/*
 * A title bar that inflates a fixed layout into itself and keeps references to the back icon,
 * title, right icon and right text menu. Every setter simply forwards text, visibility, an image
 * or a click listener to one of those views. All setup happens in the three-argument constructor,
 * to which the other constructors chain.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;

/**
 * 标题栏：返回(iv_back)、标题、右侧图标(iv_notice)、右侧文字菜单(tv_menu)
 */
public class TitleBarLayout extends FrameLayout {
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivNotice;
    private TextView tvMenu;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true puts the layout's views directly under this FrameLayout. The IDs
        // looked up below must exist in that layout, or the setters that use them will throw
        // NullPointerException.
        LayoutInflater.from(context).inflate(R.layout.core_title_bar, this, true);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        ivNotice = (ImageView) findViewById(R.id.iv_notice);
        tvMenu = (TextView) findViewById(R.id.tv_menu);
        // A background set in XML is kept; the default color resource applies only when none was
        // given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.core_title_bg);
        }
        // 48dp minimum height, converted to pixels for the current screen density.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBackVisibility(int visibility) {
        ivBack.setVisibility(visibility);
    }

    public void setBackOnClick(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setMenu(String menu) {
        tvMenu.setText(menu);
    }

    public void setMenuVisibility(int visibility) {
        tvMenu.setVisibility(visibility);
    }

    public void setMenuOnClick(View.OnClickListener listener) {
        tvMenu.setOnClickListener(listener);
    }

    public void setNoticeDrawable(int resId) {
        ivNotice.setImageResource(resId);
    }

    public void setNoticeVisibility(int visibility) {
        ivNotice.setVisibility(visibility);
    }

    public void setNoticeOnClick(View.OnClickListener listener) {
        ivNotice.setOnClickListener(listener);
    }
}
