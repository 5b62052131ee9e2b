/*
 * Shows a swipeable full-screen gallery of image URLs passed in the intent, starting at a given
 * index. initView builds one PhotoView per URL up front, loads each with Glide and keeps them all
 * in photoViewArrayList; the pager adapter then only adds and removes those same views. A long
 * press offers to save the shown bitmap to the gallery, a tap closes the screen, and a counter
 * shows the current page over the total. A missing or empty URL list closes the activity at once.
 */
package com.obmevia.zmtfeeds.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.util.DialogUtil;
import com.obmevia.zmtfeeds.util.PictureUtil;
import com.obmevia.zmtfeeds.view.pager.ZMTPhotoViewPager;
import com.obmevia.zmtfeeds.view.photoview.OnPhotoTapListener;
import com.obmevia.zmtfeeds.view.photoview.PhotoView;
import com.obmevia.zmtfeeds.view.preview.PhotoPreviewLayout;

import java.util.ArrayList;

/**
 * desc: 照片预览
 *
 */

public class ZMTPhotoPreviewActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    private int pagerPosition;
    private ZMTPhotoViewPager zmt_photo_pager;
    private PhotoPreviewLayout zmt_main_layout;
    private TextView textView_page, textView_page_all;

    private ArrayList<String> urls = new ArrayList<>();
    private ArrayList<PhotoView> photoViewArrayList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmt_photo_preview);
        initView();

    }

    private void initView() {
        zmt_photo_pager = findViewById(R.id.zmt_photo_pager);
        zmt_main_layout = findViewById(R.id.zmt_main_layout);
        zmt_main_layout.setDragScale(true);

        // The index defaults to 0 when the extra is absent.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);


        if (urls == null || urls.isEmpty()) {
            finish();
            // Closing here uses the same exit animation as a back press.
            overridePendingTransition(0, R.anim.browser_exit_anim);
            return;
        }

        // An index greater than the list size falls back to the first page.
        if (pagerPosition > urls.size()) {
            pagerPosition = 0;
        }

        for (int i = 0; i < urls.size(); i++) {
            final PhotoView photoView = new PhotoView(this);
            // Drawing cache is turned on so the save action can take the displayed bitmap from
            // getDrawingCache.
            photoView.setDrawingCacheEnabled(true);

            Glide.with(this).load(urls.get(i)).into(photoView);

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogUtil.showNoTitleSave(ZMTPhotoPreviewActivity.this, "保存改图片到手机相册", "取消", "保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismiss();
                            // Saves the view's rendered bitmap rather than downloading the image
                            // again from its URL.
                            PictureUtil.saveImageToGallery(ZMTPhotoPreviewActivity.this, photoView.getDrawingCache());
                            Toast.makeText(ZMTPhotoPreviewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    onBackPressed();
                }
            });
            photoViewArrayList.add(photoView);
        }

        zmt_photo_pager.setAdapter(new PhotoPagerAdapter());
        zmt_photo_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based while the counter is one-based; position 2 of 5
                // shows "3" next to "/5".
                textView_page.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // These lookups must come before setCurrentItem below, because onPageSelected writes to
        // textView_page.
        textView_page = findViewById(R.id.textView_page);
        textView_page_all = findViewById(R.id.textView_page_all);
        textView_page.setText("1");
        textView_page_all.setText("/" + urls.size());
        // the page views must exist before this, since it fires onPageSelected right away
        zmt_photo_pager.setCurrentItem(pagerPosition, false);

    }

    @Override
    public void onBackPressed() {
        // Photo taps also route here, so every close path finishes after any activity transition
        // and plays the same exit animation.
        ActivityCompat.finishAfterTransition(this);
        overridePendingTransition(0, R.anim.browser_exit_anim);
    }

    /**
     * Serves the prebuilt views by position; the view itself is the page key, which is why
     * isViewFromObject compares by identity.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoViewArrayList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(photoViewArrayList.get(position));
            return photoViewArrayList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container only; it stays in the list and is added back
            // when its page returns.
            container.removeView(photoViewArrayList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
