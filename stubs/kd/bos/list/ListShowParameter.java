// Stand-in for the host platform's list show parameter.
package kd.bos.list;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.FormShowParameter;

public class ListShowParameter extends FormShowParameter {

    private final List<Object> linkQueryPkIds = new ArrayList<>();
    private final ListUserOption listUserOption = new ListUserOption();

    public void setBillFormId(String billFormId) {
        setFormId(billFormId);
    }

    public void addLinkQueryPkId(Object pkId) {
        linkQueryPkIds.add(pkId);
    }

    public List<Object> getLinkQueryPkIds() {
        return linkQueryPkIds;
    }

    public ListUserOption getListUserOption() {
        return listUserOption;
    }
}
