/*
 * One level of a downward link tree. One node per bill is shared, so a target reached from several
 * sources sits in each of their lists as the same object.
 */
package kd.bos.entity.ctbotp.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * 追单节点：单据及其目标单节点
 */
public class CtBFRowLinkDownNode {

    private CtBFRowId id;
    private List<CtBFRowLinkDownNode> tNodes = new ArrayList<>();

    public CtBFRowLinkDownNode(CtBFRowId id) {
        this.id = id;
    }

    public CtBFRowId getId() {
        return id;
    }

    public List<CtBFRowLinkDownNode> gettNodes() {
        return tNodes;
    }
}
