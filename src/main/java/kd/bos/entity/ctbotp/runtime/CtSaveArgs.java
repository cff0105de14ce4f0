/*
 * Carries a save request for the target side: one entity key and a list of bills, each given as a
 * map keyed by string.
 */
package kd.bos.entity.ctbotp.runtime;

import java.util.List;
import java.util.Map;

public class CtSaveArgs {

    private String tEntityKey;
    private List<Map<String, Object>> bills;

    public String gettEntityKey() {
        return tEntityKey;
    }

    public void settEntityKey(String tEntityKey) {
        this.tEntityKey = tEntityKey;
    }

    public List<Map<String, Object>> getBills() {
        return bills;
    }

    public void setBills(List<Map<String, Object>> bills) {
        this.bills = bills;
    }
}
