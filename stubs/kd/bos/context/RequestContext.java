// Stand-in for the host platform's request context: the host sets the current one.
package kd.bos.context;

public class RequestContext {

    private static RequestContext current;

    private final String tenantId;
    private final String tenantCode;
    private final String accountId;

    public RequestContext(String tenantId, String tenantCode, String accountId) {
        this.tenantId = tenantId;
        this.tenantCode = tenantCode;
        this.accountId = accountId;
    }

    public static RequestContext get() {
        return current;
    }

    public static void set(RequestContext ctx) {
        current = ctx;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getAccountId() {
        return accountId;
    }
}
