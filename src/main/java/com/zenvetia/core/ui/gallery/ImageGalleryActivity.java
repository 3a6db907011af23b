/*
 * Full-screen image viewer started with an Intent from createIntent that carries a URL list and a
 * start index. The ViewPager makes one fit-center SimpleDraweeView per URL, and tapping any image
 * finishes the activity. The page-change listener and the initial call both feed showIndicate,
 * which writes position + 1 over the total.
 */
package com.zenvetia.core.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.R;
import com.zenvetia.core.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 全屏查看图片：左右滑动切换，底部显示 “当前/总数”，点击图片关闭
 */
public class ImageGalleryActivity extends BaseActivity {

    private static final String EXTRA_URLS = "imageUrls";
    private static final String EXTRA_INDEX = "index";

    private ArrayList<String> imageUrls;
    private TextView indicateText;

    @Nullable
    public static Intent createIntent(Context context, ArrayList<String> urls, int index) {
        // Returns null for a missing context or a null or empty list, so callers must check before
        // starting the activity.
        if (context == null || urls == null || urls.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_INDEX, index);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_gallery);
        super.onCreate(savedInstanceState);
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing extra becomes an empty list, so the adapter reports 0 pages.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        indicateText = findViewById(R.id.activity_image_gallery_tv_indicate);
        ViewPager viewPager = findViewById(R.id.activity_image_gallery_viewpager);
        viewPager.setAdapter(new GalleryAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicate(position);
            }
        });
        viewPager.setCurrentItem(index);
        // Called directly because the listener only reports a change of page, and a start index of
        // 0 is no change from the pager's initial page.
        showIndicate(index);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private void showIndicate(int position) {
        // Position 2 of 5 shows 3/5; the text is hidden when there is at most one image.
        indicateText.setText((position + 1) + "/" + imageUrls.size());
        indicateText.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own view, so identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are built fresh on each call and not cached between calls.
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            imageView.setImageURI(Uri.parse(imageUrls.get(position)));
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem, since the page object is that view.
            container.removeView((View) object);
        }
    }
}
