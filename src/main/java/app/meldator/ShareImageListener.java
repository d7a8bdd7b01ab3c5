/*
 * Universal Image Loader callback for the share screen. When loading completes, the bitmap is
 * stored in the activity's shareBitmap field and the sharedImage view is made visible and given
 * the bitmap. The start, cancel and failure callbacks do nothing, so after a failure the view
 * keeps whatever state it had before.
 */
package app.meldator;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.welletec.lovecalculator.ShareActivity;

public class ShareImageListener implements ImageLoadingListener {
    public final ShareActivity shareActivity;

    public ShareImageListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        shareActivity.shareBitmap = bitmap;
        shareActivity.sharedImage.setVisibility(View.VISIBLE);
        shareActivity.sharedImage.setImageBitmap(bitmap);
    }
}
