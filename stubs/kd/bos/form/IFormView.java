// Stand-in for the host platform's form view interface.
package kd.bos.form;

public interface IFormView {

    Object getModel();

    void showTipNotification(String text);

    void showErrorNotification(String text);

    void showForm(FormShowParameter parameter);

    <T> T getService(Class<T> type);

    String getPageId();

    FormShowParameter getFormShowParameter();
}
