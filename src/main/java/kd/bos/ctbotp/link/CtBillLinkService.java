/*
 * Answers direct upstream queries for target bills by delegating to CtBusinessFlowDataService with
 * onlyDirt set, so no transitive sources come back.
 */
package kd.bos.ctbotp.link;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.ctbotp.CtBusinessFlowDataService;
import kd.bos.entity.ctbotp.link.CtBillLk;
import kd.bos.entity.ctbotp.link.CtLkUpQueryArgs;

/**
 * 跨租户单据关联查询
 */
public class CtBillLinkService {

    /**
     * 目标单的直接上游关联
     */
    public static List<CtBillLk> getCtDirtBillLkUp(CtLkUpQueryArgs args) {
        // Each row becomes a link from its source bill to its target bill. tBillIds must be
        // non-null, while an empty list simply gives no links.
        return new CtBusinessFlowDataService().loadBillLinkUpRows(args.gettTenantCode(), args.gettAccountId(),
                        args.gettEntityKey(), args.gettBillIds().toArray(new Long[0]), true)
                .stream().map(row -> new CtBillLk(row.getSId(), row.getId())).collect(Collectors.toList());
    }
}
