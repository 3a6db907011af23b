/*
 * Closes a Closeable and swallows any IOException; null is ignored, while other exceptions from
 * close still propagate.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    /**
     * 关闭流，忽略异常
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
