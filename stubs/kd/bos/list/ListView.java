// Stand-in for the host platform's list view: a form view with selected rows.
package kd.bos.list;

import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.FormView;

public class ListView extends FormView implements IListView {

    private final ListSelectedRowCollection selectedRows;

    public ListView(ListShowParameter showParameter, ListSelectedRowCollection selectedRows) {
        super(showParameter, null);
        this.selectedRows = selectedRows;
    }

    @Override
    public ListSelectedRowCollection getSelectedRows() {
        return selectedRows;
    }
}
