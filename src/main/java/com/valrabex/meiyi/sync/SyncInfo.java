/*
 * Holds one sync entry: a data-type code taken from the DATA_SYNC_* constants, a period and a
 * service string, each with a getter and a setter.
 */
package com.valrabex.meiyi.sync;

public class SyncInfo {
    //用户信息
   public static final int DATA_SYNC_USER = 1;
    //栏目信息
   public static final int DATA_SYNC_CATEGORY = 2;
    //桌号信息
   public static final int DATA_SYNC_TABLE = 3;
    //项目信息
   public static final int DATA_SYNC_ITEM = 4;
   //客户信息
   public static final int DATA_SYNC_MEMBER = 6;
   /**
    * Codes don't follow declaration order: ORDER is 5 while MEMBER above it is 6, so compare
    * against the constants, not their position.
    */
   public static final int DATA_SYNC_ORDER = 5;
    public static final int DATA_SYNC_RECORD = 7;
    public static final int DATA_SYNC_REMARK = 8;
   //同步数据类型
    private int synDataType;
   //同步时间
    private long syncPeriod;
    //同步服务
    private String syncService;

    /**
     * The period is a long; DataSyncService passes an int attribute value, which widens to long
     * here.
     */
    public SyncInfo(int synDataType, long syncPeriod, String syncService) {
        this.synDataType = synDataType;
        this.syncPeriod = syncPeriod;
        this.syncService = syncService;
    }

    public int getSynDataType() {
        return synDataType;
    }

    public void setSynDataType(int synDataType) {
        this.synDataType = synDataType;
    }

    public long getSyncPeriod() {
        return syncPeriod;
    }

    public void setSyncPeriod(long syncPeriod) {
        this.syncPeriod = syncPeriod;
    }

    public String getSyncService() {
        return syncService;
    }

    public void setSyncService(String syncService) {
        this.syncService = syncService;
    }
}
