/*
 * Starts Glide loads of a URL or path into an ImageView, each with a 400 ms cross-fade and
 * fitCenter scaling. The helpers differ only in the image shown while loading and on error: a list
 * background, a head background, a resource the caller gives, or none.
 */
package com.lormeno.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lormeno.R;

public class GlideLoader{


    public static void loadListImg(Context context, String url, ImageView iv) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_default_list_bg)
                .error(R.mipmap.icon_default_list_bg)
                .crossFade(400)
                .fitCenter()
                .into(iv);
    }

    public static void loadHeadImg(Context context, String url, ImageView iv) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_default_head_bg)
                .error(R.mipmap.icon_default_head_bg)
                .crossFade(400)
                .fitCenter()
                .into(iv);
    }

    /**
     * placeholder is a drawable resource id, used both while loading and when the load fails.
     */
    public static void loadImg(Context context, String url, ImageView iv, int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .crossFade(400)
                .fitCenter()
                .into(iv);
    }

    /**
     * No placeholder or error image is set here, unlike the other helpers.
     */
    public static void loadLocalImg(Context context, String url, ImageView iv) {
        Glide.with(context)
                .load(url)
                .crossFade(400)
                .fitCenter()
                .into(iv);
    }

}
