// Stand-in for the host platform's bill view: a form view over one bill model.
package kd.bos.bill;

import kd.bos.entity.datamodel.IBillModel;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;

public class BillView extends FormView implements IBillView {

    public BillView(IBillModel model) {
        super(new FormShowParameter(), model);
    }
}
