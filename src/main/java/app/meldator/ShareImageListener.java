package app.meldator;

import android.graphics.Bitmap;
import android.view.View;

import com.welletec.lovecalculator.ShareActivity;

public class ShareImageListener implements c.g.a.b.p.a_2 {
    public final ShareActivity shareActivity;

    public ShareImageListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void b(String s, View view) {

    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String s, View view, c.g.a.b.k.b_2 b2) {

    }

    /**
     * This is the only callback that acts. It keeps the bitmap on the activity for sharing, then
     * makes the image view visible and shows the bitmap.
     */
    @Override
    public void a(String s, View view, Bitmap bitmap) {
        shareActivity.shareBitmap = bitmap;
        shareActivity.sharedImage.setVisibility(View.VISIBLE);
        shareActivity.sharedImage.setImageBitmap(bitmap);
    }
}
