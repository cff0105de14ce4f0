// Stand-in for the host platform's page cache interface.
package kd.bos.form;

public interface IPageCache {

    void put(String key, String value);

    String get(String key);
}
