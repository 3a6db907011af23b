/*
 * Stand-in for XhsEmoticonsKeyboard's image loader (com.github.w446108264:XhsEmoticonsKeyboard,
 * JitPack only), which no registry serves: the app only hands it the application context
 * at start (BaseApplication: ImageLoader.getInstance().setAppContext(this)).
 */
package sj.keyboard.utils.imageloader;

import android.content.Context;

public class ImageLoader {
    private static ImageLoader instance;

    private Context appContext;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void setAppContext(Context context) {
        if (context == null) {
            appContext = null;
            return;
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }
}
