// Stand-in for the host platform's logger: errors go to stderr.
package kd.bos.logging;

public class Log {

    public void error(Throwable e) {
        e.printStackTrace();
    }
}
