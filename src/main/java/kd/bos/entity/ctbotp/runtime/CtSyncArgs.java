package kd.bos.entity.ctbotp.runtime;

import kd.bos.entity.ctbotp.sync.SyncQueryArgs;

/**
 * 跨租户同步参数：按源实体及源单Id查找关联
 */
public class CtSyncArgs extends SyncQueryArgs {
}
