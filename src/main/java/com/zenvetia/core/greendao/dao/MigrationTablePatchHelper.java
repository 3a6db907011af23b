package com.zenvetia.core.greendao.dao;

import com.melsanor.zikao.xintiku.DaoSession;

/**
 * Per-version data patches of the MESSAGE_ENTITY and SESSION_ENTITY tables, run after {@link MigrationHelper}.
 * The schema is at its first version ({@code DaoMaster.SCHEMA_VERSION} 1), so no version has a patch yet.
 */
public class MigrationTablePatchHelper {
    private static MigrationTablePatchHelper instance;

    public static MigrationTablePatchHelper getInstance() {
        if (instance == null) {
            instance = new MigrationTablePatchHelper();
        }
        return instance;
    }

    public void migMessageEntity(DaoSession daoSession, int oldVersion, int newVersion) {
    }

    public void migSessionEntity(DaoSession daoSession, int oldVersion, int newVersion) {
    }
}
