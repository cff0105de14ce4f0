// Stand-in for the host platform's list user option.
package kd.bos.list;

public class ListUserOption {

    private boolean mergeRow;

    public boolean isMergeRow() {
        return mergeRow;
    }
}
