/*
 * Wraps Universal Image Loader to show profile images in circular views, optionally toggling a
 * progress bar while they load. Both overloads build disk-cached, EXIF-aware options, store them
 * and the shared loader in static fields, then start an asynchronous display. The shared
 * ImageLoader must have been initialised before either is called.
 */
package com.pelrevel.weapp.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ImageLoaderUtils  {

    private static ImageLoader imageLoader;
    private static DisplayImageOptions options;

    public static ArrayList<String> listOfColors = new ArrayList<>();

    /**
     * This method Loads and show user image in respective imageView passed from view
     *
     * @param imageURL
     * @param imageView  defining progressBar and imageView on the screen
     * @return Boolean value as: True: It loads image in view false: It does not load the image due to NULL pointers
     */
    public static boolean loadProfileImage(String imageURL, final CircleImageView imageView, final ProgressBar progressBar) {
        // A null URL clears the image, since ID_NULL names no resource, and reports false without
        // loading anything.
        if (imageURL == null) {
            progressBar.setVisibility(View.GONE);
            imageView.setImageResource(Resources.ID_NULL);
            return false;
        }
        // Rebuilt on each call; images are cached only on disk, not in memory, so repeated loads
        // read from disk.
        options = new DisplayImageOptions.Builder().considerExifParams(true).cacheInMemory(false).cacheOnDisk(true).build();
        imageLoader = ImageLoader.getInstance();
        // Set on the shared singleton, so it also applies to every later load made through it.
        imageLoader.handleSlowNetwork(true);

        // Returns before the image arrives; the listener later shows the bar on start and hides it
        // on success or failure. A cancelled load leaves the bar as it was.
        imageLoader.displayImage(imageURL, imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });

        // True only means a load was started, not that it succeeded.
        return true;
    }

    /**
     * Same as the overload above but with no progress bar; the listener does nothing.
     */
    public static boolean loadProfileImage(String imageURL, final CircleImageView imageView) {
        if (imageURL == null) {
            imageView.setImageResource(Resources.ID_NULL);
            return false;
        }
        options = new DisplayImageOptions.Builder().considerExifParams(true).cacheInMemory(false).cacheOnDisk(true).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.handleSlowNetwork(true);

        imageLoader.displayImage(imageURL, imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });

        return true;
    }


}
