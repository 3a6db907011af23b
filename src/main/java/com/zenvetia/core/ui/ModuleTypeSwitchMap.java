package com.zenvetia.core.ui;

import com.zenvetia.core.ModuleType;

public final class ModuleTypeSwitchMap {
    public static final int[] $SwitchMap$com$zenvetia$core$ModuleType = new int[ModuleType.values().length];

    static {
        $SwitchMap$com$zenvetia$core$ModuleType[ModuleType.LEARN.ordinal()] = 1;
        $SwitchMap$com$zenvetia$core$ModuleType[ModuleType.COURSE.ordinal()] = 2;
        $SwitchMap$com$zenvetia$core$ModuleType[ModuleType.VLIVEROOM.ordinal()] = 3;
        $SwitchMap$com$zenvetia$core$ModuleType[ModuleType.MESSAGE.ordinal()] = 4;
    }
}
