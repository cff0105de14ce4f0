/*
 * Holds the conversion report lines of a cross-tenant push; the list is null until set.
 */
package kd.bos.entity.ctbotp.runtime;

import java.util.List;

/**
 * 跨租户下推结果
 */
public class CtConvertOperationResult {

    /**
     * 转换报告，每行一条
     */
    private List<String> reporter;

    public List<String> getReporter() {
        return reporter;
    }

    public void setReporter(List<String> reporter) {
        this.reporter = reporter;
    }
}
