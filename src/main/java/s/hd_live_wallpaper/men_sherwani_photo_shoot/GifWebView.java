/*
 * A WebView that loads the given path as a URL as soon as it is constructed.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import android.content.Context;
import android.webkit.WebView;

public class GifWebView extends WebView {

    public GifWebView(Context context, String path) {
        super(context);
        loadUrl(path);
    }
}
