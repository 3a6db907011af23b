/*
 * Holds a lazily created single instance through double-checked locking; its init method has an
 * empty body.
 */
package com.zenvetia.core;

import android.content.Context;

/**
 * 优惠券配置
 */
public class CouponsConfigManager {
    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully constructed instance.
     */
    private static volatile CouponsConfigManager instance;

    public void init(Context context, String apiNecessaryParamsString) {
    }

    private CouponsConfigManager() {
    }

    public static CouponsConfigManager getInstance() {
        if (instance == null) {
            synchronized ( CouponsConfigManager.class ) {
                if (instance == null) {
                    instance = new CouponsConfigManager();
                }
            }
        }
        return instance;
    }


    public interface OnCouponsConfigChangeListener {
        void onConfigUpdate();
    }
}
