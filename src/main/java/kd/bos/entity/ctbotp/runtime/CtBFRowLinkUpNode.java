/*
 * One level of an upward link tree. One node per bill is shared, so a common source sits in each
 * target's list as the same object.
 */
package kd.bos.entity.ctbotp.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * 溯源节点：单据及其源单节点
 */
public class CtBFRowLinkUpNode {

    private CtBFRowId id;
    private List<CtBFRowLinkUpNode> sNodes = new ArrayList<>();

    public CtBFRowLinkUpNode(CtBFRowId id) {
        this.id = id;
    }

    public CtBFRowId getId() {
        return id;
    }

    public List<CtBFRowLinkUpNode> getsNodes() {
        return sNodes;
    }
}
