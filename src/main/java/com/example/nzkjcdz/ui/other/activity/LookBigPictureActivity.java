/*
 * Shows a list of image addresses full screen in a swipeable pager, starting at a requested page,
 * and closes when any image is tapped. onCreate reads the extras, clamps the start index, sets the
 * adapter and a page listener, then jumps to the start page. The adapter and the counter text both
 * read the shared imageUrls list, so it is filled before the adapter is attached. Paths that are
 * not already http addresses are turned into full addresses before loading.
 */
package com.example.nzkjcdz.ui.other.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 全屏看大图：extras "image_urls"(图片地址)、"image_index"(先显示第几张)，点图片关闭
 */
public class LookBigPictureActivity extends AppCompatActivity {
    /**
     * Never null after onCreate: a missing extra becomes an empty list, so getCount and showIndex
     * also work with zero images.
     */
    private ArrayList<String> imageUrls;
    private TextView tv_big_picture_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flags are set before super.onCreate and setContentView, so they apply
        // before any content is laid out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_look_big_picture);
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("image_index", 0);
        // An out-of-range start index falls back to the first page; e.g. index 5 with 3 images
        // shows page 0, and with an empty list any index becomes 0.
        if (index < 0 || index >= imageUrls.size()) {
            index = 0;
        }
        tv_big_picture_index = (TextView) findViewById(R.id.tv_big_picture_index);
        ViewPager vp_big_picture = (ViewPager) findViewById(R.id.vp_big_picture);
        vp_big_picture.setAdapter(new PicturePagerAdapter());
        vp_big_picture.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager does not fire onPageSelected when the new item equals the current one, so for
        // index 0 only the direct showIndex call below sets the counter.
        vp_big_picture.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // The counter is one-based: position 1 of 4 images reads "2/4"; with no images the text is
        // empty.
        tv_big_picture_index.setText(imageUrls.size() == 0 ? "" : (position + 1) + "/" + imageUrls.size());
    }

    private static String imageUrl(String path) {
        if (path == null || path.equals("") || path.startsWith("http")) {
            return path;
        }
        return "http://" + RequestURL.URL + path;
    }

    private class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView that is added to the container and also returned as the
            // page key; isViewFromObject compares against that key, and destroyItem removes the
            // same view.
            ImageView imageView = new ImageView(LookBigPictureActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageLoader.getInstance().displayImage(imageUrl(imageUrls.get(position)), imageView, ImageLoadUtils.getNormalOptions());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
