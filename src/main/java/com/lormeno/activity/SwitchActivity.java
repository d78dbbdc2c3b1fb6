/*
 * Shows the guide pages: it decodes two drawables into bitmaps and hands them to a
 * ConvenientBanner through BannerCreator. Auto-turning is stopped, looping is off and the
 * indicator uses two drawables. BannerHolder inflates a page view in createView and fills it in
 * UpdateUI, showing the title view, which carries a LoginRedirectClickListener, only on the second
 * page.
 */
package com.lormeno.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.lormeno.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerCreator;
import unnamed.LoginRedirectClickListener;

public class SwitchActivity extends Activity {

    private Bitmap bitmap1;
    private Bitmap bitmap2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_layout);
        ConvenientBanner banner = (ConvenientBanner) findViewById(R.id.banner_id);
        List<Bitmap> bitmaps = new ArrayList<>();
        bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.guide_page_1, null);
        bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.guide_page_2, null);
        bitmaps.add(bitmap1);
        bitmaps.add(bitmap2);
        banner.setPages(new BannerCreator(SwitchActivity.this), bitmaps);
        banner.stopTurning();
        // With looping off, swiping stops at the last page instead of wrapping back to the first.
        banner.setCanLoop(false);
        banner.setPageIndicator(new int[]{R.drawable.banner_indicator_normal, R.drawable.banner_indicator_selected});
    }

    /**
     * createView must run before UpdateUI, since it assigns the view fields that UpdateUI writes
     * to.
     */
    public final class BannerHolder implements Holder<Bitmap> {
        public final SwitchActivity outer = SwitchActivity.this;
        private ViewGroup rootView;
        private ImageView imageView;
        private TextView titleView;
        private int layoutId = R.layout.holder_banner;

        public BannerHolder(int layoutId) {
        }

        @Override
        public final void UpdateUI(Context context, int position, Bitmap data) {
            imageView.setImageBitmap(data);
            // Position 1 is the second and last of the two pages, so only that page shows the
            // title text.
            if (position == 1) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }

        @Override
        public final View createView(Context context) {
            // Inflated without a parent, so the root layout_* attributes of holder_banner are not
            // applied at this point.
            rootView = (ViewGroup) LayoutInflater.from(context)
                    .inflate(layoutId, null, false);
            titleView = (TextView) rootView.findViewById(R.id.banner_text);
            imageView = (ImageView) rootView.findViewById(R.id.iv_banner);
            titleView.setOnClickListener(new LoginRedirectClickListener(this));
            return rootView;
        }
    }
}
