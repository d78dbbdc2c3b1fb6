/*
 * Crops the centre of a picture to a fixed aspect ratio and hands the crop back as a JPEG file
 * path. onCreate decodes the image named by the intent, computes the largest centred rectangle of
 * that ratio that fits, and shows it; onClick either saves that bitmap to the cache directory and
 * sets RESULT_OK with the path, or finishes without a result.
 */
package com.lormeno.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.sdk.mobile.drm.a;
import com.lormeno.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ToastUtils;

/**
 * 图片裁剪：从 "image_url" 的图片中间裁出宽:高 = denominator:numerator（默认1:1）的区域，
 * 存为缓存目录下的JPEG，路径以 "clip_image_url" 返回
 */
public class ClipPictureActivity extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate before any click can happen; onClick compresses it.
     */
    private Bitmap clipBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);
        ImageView imageView = (ImageView) findViewById(R.id.clip_picture_iv);
        findViewById(R.id.clip_picture_cancel_tv).setOnClickListener(this);
        findViewById(R.id.clip_picture_ok_tv).setOnClickListener(this);
        Intent intent = getIntent();
        int denominator = intent.getIntExtra("denominator", 1);
        int numerator = intent.getIntExtra("numerator", 1);
        Bitmap bitmap = decodeImage(intent.getStringExtra("image_url"));
        // Failed decoding ends the screen with a toast and no result.
        if (bitmap == null) {
            ToastUtils.showTextToast(this, getString(R.string.clip_picture_load_failed));
            finish();
            return;
        }
        int width = bitmap.getWidth();
        // Width is tried first, then height is shrunk if too tall: a 1000x800 image with
        // denominator 1 and numerator 1 gives height 1000 > 800, so 800x800; denominator 4 and
        // numerator 3 gives 1000x750.
        int height = width * numerator / denominator;
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * denominator / numerator;
        }
        // The offsets centre the crop: 1000x800 cropped to 800x800 starts at x 100, y 0.
        clipBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        imageView.setImageBitmap(clipBitmap);
    }

    private Bitmap decodeImage(String imageUrl) {
        if (imageUrl == null) {
            return null;
        }
        if (imageUrl.startsWith("content://")) {
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(imageUrl))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return a.getScaledBitmap(imageUrl, a.getScreenWidth(), a.getScreenHeight());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clip_picture_ok_tv) {
            // The timestamped name keeps earlier crops from being overwritten.
            File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                clipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showTextToast(this, getString(R.string.clip_picture_save_failed));
                // On a write failure the screen stays open, so the user can retry or cancel.
                return;
            }
            Intent data = new Intent();
            data.putExtra("clip_image_url", file.getAbsolutePath());
            setResult(RESULT_OK, data);
        }
        // Cancel reaches here without setResult, so the caller gets RESULT_CANCELED.
        finish();
    }
}
