/*
 * Checks both loadProfileImage overloads. With a URL, each must return true, fill its view
 * asynchronously and, where a bar is given, hide it. With null, each must return false and clear
 * the view at once.
 */
package com.pelrevel.weapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.pelrevel.weapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.hdodenhof.circleimageview.CircleImageView;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsPictureIntoViewAndHidesBar() throws InterruptedException {
        String url = "drawable://" + R.drawable.ic_launcher;
        CircleImageView withBar = new CircleImageView(context);
        CircleImageView plain = new CircleImageView(context);
        ProgressBar bar = new ProgressBar(context);

        assertTrue(ImageLoaderUtils.loadProfileImage(url, withBar, bar));
        assertTrue(ImageLoaderUtils.loadProfileImage(url, plain));
        // The decode runs off the main thread and delivers on the main looper, so the test polls
        // until both views are filled. It runs up to 200 rounds of 50 ms, about 10 s, idling the
        // main looper each round.
        for (int i = 0; i < 200 && (withBar.getDrawable() == null || plain.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(48, withBar.getDrawable().getIntrinsicWidth());
        assertEquals(48, plain.getDrawable().getIntrinsicWidth());
        // The bar must be GONE once loading has finished.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void nullUrlClearsHidesAndReturnsFalse() {
        CircleImageView view = new CircleImageView(context);
        view.setImageResource(R.drawable.ic_launcher);
        ProgressBar bar = new ProgressBar(context);

        // The null case needs no polling: the view must already be cleared and the bar hidden when
        // the call returns.
        assertFalse(ImageLoaderUtils.loadProfileImage(null, view, bar));
        assertNull(view.getDrawable());
        assertEquals(View.GONE, bar.getVisibility());
        view.setImageResource(R.drawable.ic_launcher);
        assertFalse(ImageLoaderUtils.loadProfileImage(null, view));
        assertNull(view.getDrawable());
    }
}
