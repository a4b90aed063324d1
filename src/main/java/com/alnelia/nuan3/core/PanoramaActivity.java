/*
 * Builds its whole view tree in onCreate from the launching intent's extras, with no layout
 * resource. The panorama bitmap is decoded from bytes taken out of ResultIPC by sync code, or from
 * a file when no bytes come back. The front image, when its file decodes, is centered on top in
 * the FrameLayout. The touch-tracking flag is read once per launch and captured by the scroller's
 * overrides.
 */
package com.alnelia.nuan3.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Shows the game's panorama (the bytes handed over through ResultIPC under "bigdata:synccode",
 * else the image at "panoramaPath") with the front image ("frontPath", "frontwidth" x
 * "frontheight" scaled by "glviewScale") over it. With "isTouchTrackingEnabled" a drag pans the
 * panorama; back closes it.
 */
public class PanoramaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch with no extras gets an empty bundle, so every lookup below falls back to its
        // default: sync code 0, null paths, scale 1 and tracking off.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Taking the bytes also removes them from ResultIPC, so a recreated activity finds nothing
        // under the same code and falls back to panoramaPath.
        byte[] panoramaData = ResultIPC.get().getLargeByteArray(extras.getInt("bigdata:synccode"));
        Bitmap panorama = panoramaData != null && panoramaData.length > 0
                ? BitmapFactory.decodeByteArray(panoramaData, 0, panoramaData.length)
                : BitmapFactory.decodeFile(extras.getString("panoramaPath"));
        Bitmap front = BitmapFactory.decodeFile(extras.getString("frontPath"));
        float scale = extras.getFloat("glviewScale", 1f);
        final boolean touchTracking = extras.getBoolean("isTouchTrackingEnabled");

        FrameLayout root = new FrameLayout(this);
        // Returning false from both overrides when tracking is off keeps the scroller from ever
        // claiming a drag, so the panorama stays where it is.
        HorizontalScrollView scroller = new HorizontalScrollView(this) {
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return touchTracking && super.onTouchEvent(ev);
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return touchTracking && super.onInterceptTouchEvent(ev);
            }
        };
        ImageView panoramaView = new ImageView(this);
        panoramaView.setAdjustViewBounds(true);
        panoramaView.setImageBitmap(panorama);
        scroller.addView(panoramaView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(scroller, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (front != null) {
            ImageView frontView = new ImageView(this);
            frontView.setImageBitmap(front);
            frontView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The intent's size wins over the bitmap's own, and either is multiplied by the scale:
            // frontwidth 400 with glviewScale 1.5 gives 600 pixels.
            int width = Math.round(extras.getInt("frontwidth", front.getWidth()) * scale);
            int height = Math.round(extras.getInt("frontheight", front.getHeight()) * scale);
            frontView.setVisibility(View.VISIBLE);
            root.addView(frontView, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        }
        setContentView(root);
    }
}
