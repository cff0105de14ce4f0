// Stand-in for the host platform's form view: keeps and prints what it is asked to show.
package kd.bos.form;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FormView implements IFormView {

    private final String pageId = UUID.randomUUID().toString();
    private final IPageCache pageCache = new PageCache();
    private final FormShowParameter formShowParameter;
    private final Object model;
    private final List<String> notifications = new ArrayList<>();
    private final List<FormShowParameter> shownForms = new ArrayList<>();

    public FormView(FormShowParameter formShowParameter, Object model) {
        this.formShowParameter = formShowParameter;
        this.model = model;
    }

    @Override
    public Object getModel() {
        return model;
    }

    /**
     * Tip and error texts are only recorded and printed to standard output here, while the
     * platform's view shows them to the user on the client page.
     */
    @Override
    public void showTipNotification(String text) {
        notifications.add(text);
        System.out.println("[tip] " + text);
    }

    @Override
    public void showErrorNotification(String text) {
        notifications.add(text);
        System.out.println("[error] " + text);
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        shownForms.add(parameter);
        System.out.println("[form] " + parameter.getFormId() + " (" + parameter.getOpenStyle().getShowType() + ") "
                + parameter.getCustomParams());
    }

    @Override
    public <T> T getService(Class<T> type) {
        return type.cast(pageCache);
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    public List<String> getNotifications() {
        return notifications;
    }

    public List<FormShowParameter> getShownForms() {
        return shownForms;
    }
}
