/*
 * Full-screen image viewer. The start overloads put either one url or a url list with a position
 * into the extras, onGetBundle reads them back, and init builds one PhotoView per url, loads each
 * image through Glide, and pages through them with a ViewPager. The pager adapter only attaches
 * and detaches these prebuilt views. Tapping an image closes the screen, and selecting a page
 * resets that image's zoom.
 */
package com.library.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.library.R;
import com.library.widget.photoview.PhotoView;
import com.library.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class BigImageShowActivity extends BaseActivity {
    private String mImageUrl;
    private List<String> mImageUrls;
    private int mPosition;
    private ViewPager mVp;

    /**
     * Stores one url under "url" and opens the viewer with the slide-left animation.
     */
    public static void start(BaseActivity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        activity.startActivity(bundle, BigImageShowActivity.class);
    }

    /**
     * position is the index in urls of the page shown first.
     */
    public static void start(BaseActivity activity, ArrayList<String> urls, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", urls);
        bundle.putInt("position", position);
        activity.startActivity(bundle, BigImageShowActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // All three keys are read. Missing ones leave null, or 0 for the position.
        mImageUrl = bundle.getString("url");
        mImageUrls = bundle.getStringArrayList("urls");
        mPosition = bundle.getInt("position");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_big_image_show;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Set in init, which runs after setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mVp = findViewById(R.id.vp);

        List<PhotoView> views = new ArrayList<>();
        // A list takes precedence. A single url is wrapped in a new list, and with neither the
        // list stays empty and the pager has no pages.
        if (mImageUrls == null){
            mImageUrls = new ArrayList<>();
            if (mImageUrl != null)
            mImageUrls.add(mImageUrl);
        }

        // Every PhotoView is created up front, one per url, and stays in views for the life of the
        // screen.
        for (String url : mImageUrls) {
            final PhotoView photoView = new PhotoView(mContext);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            // Decodes as a Bitmap into a target that holds this photoView and sets the image once
            // it is ready.
            Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource != null){
                        photoView.setImageBitmap(resource);
                    } else {
                        photoView.setImageResource(R.drawable.default_image);
                    }
                }
            });
            views.add(photoView);
        }

        mVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The views are prebuilt, so destroying a page only detaches the same instance
                // that instantiateItem attaches.
                container.removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the view itself.
                return view == object;
            }
        });

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page just selected opens at scale 1 rather than keeping an earlier zoom.
                views.get(position).setScale(1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Skipped when there are no images. A position past the end is clamped by ViewPager.
        if (mImageUrls.size() > 0) {
            mVp.setCurrentItem(mPosition);
        }
    }
}
