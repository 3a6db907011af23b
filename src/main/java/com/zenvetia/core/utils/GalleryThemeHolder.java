/*
 * Lazily hands out one shared gallery ThemeConfig, filling it with ThemeConfig.DEFAULT on the
 * first getTheme call.
 */
package com.zenvetia.core.utils;

import cn.finalteam.galleryfinal.ThemeConfig;

public class GalleryThemeHolder {
    private static ThemeConfig theme;
    public static ThemeConfig getTheme(){
        if (theme == null) {
            initDefaultTheme();
        }

        return theme;
    }

    private static void initDefaultTheme(){
        theme = ThemeConfig.DEFAULT;
    }

}
