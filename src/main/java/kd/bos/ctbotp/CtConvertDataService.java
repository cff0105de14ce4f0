/*
 * Reads conversion rule metadata and reduces it either to distinct routes or to distinct target
 * tenant, account and entity triples. Candidates are compared by their JSON form, and first-seen
 * order is kept.
 */
package kd.bos.ctbotp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ctbotp.CtConvertPath;
import kd.bos.entity.ctbotp.CtTenantData;
import kd.bos.metadata.ctbotp.CtConvertRuleMetadata;
import kd.bos.metadata.ctbotp.CtConvertRuleReader;

/**
 * 转换路线数据
 */
public class CtConvertDataService {

    public List<CtConvertPath> loadAllConvertPaths() {
        Map<String, CtConvertPath> paths = new LinkedHashMap<>();
        for (CtConvertRuleMetadata meta : new CtConvertRuleReader().load(false)) {
            CtConvertPath path = meta.getRuleElement().getPath();
            // Two rules with equal six-part paths give one entry, and the first rule read supplies
            // it.
            paths.putIfAbsent(SerializationUtils.toJsonString(path), path);
        }
        return new ArrayList<>(paths.values());
    }

    /**
     * 源租户、账套、实体的启用规则所到达的目标，每个目标一条
     */
    public List<CtTenantData> loadTenantDatas(String tenantId, String accountId, String entityNumber) {
        Map<String, CtTenantData> tenantDatas = new LinkedHashMap<>();
        for (CtConvertRuleMetadata meta : new CtConvertRuleReader().load(true,
                CtConvertRuleReader.sourceFilter(tenantId, accountId, entityNumber))) {
            CtConvertPath path = meta.getRuleElement().getPath();
            // Only the target side of each matching rule is kept, so several rules to the same
            // target collapse into one CtTenantData.
            CtTenantData tenantData = new CtTenantData(path.getTargetTenant(), path.getTargetDataCenter(), path.getTargetEntityNumber());
            tenantDatas.putIfAbsent(SerializationUtils.toJsonString(tenantData), tenantData);
        }
        return new ArrayList<>(tenantDatas.values());
    }
}
