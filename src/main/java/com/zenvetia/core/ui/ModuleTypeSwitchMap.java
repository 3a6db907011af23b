/*
 * Maps PageType ordinals to switch case numbers 1 to 4 for the four listed pages; every other page
 * keeps Java's default 0.
 */
package com.zenvetia.core.ui;

import com.zenvetia.core.PageType;

public final class ModuleTypeSwitchMap {
    /**
     * Sized by PageType.values() so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$zenvetia$core$ModuleType = new int[PageType.values().length];

    static {
        $SwitchMap$com$zenvetia$core$ModuleType[PageType.LEARN.ordinal()] = 1;
        $SwitchMap$com$zenvetia$core$ModuleType[PageType.COURSE.ordinal()] = 2;
        $SwitchMap$com$zenvetia$core$ModuleType[PageType.VLIVEROOM.ordinal()] = 3;
        $SwitchMap$com$zenvetia$core$ModuleType[PageType.MESSAGE.ordinal()] = 4;
    }
}
