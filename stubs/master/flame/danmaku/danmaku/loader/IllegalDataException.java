/* Stand-in for DanmakuFlameMaster's IllegalDataException (library not served): danmaku data that can
 * not be read. */
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {

    public IllegalDataException() {
    }

    public IllegalDataException(String message) {
        super(message);
    }

    public IllegalDataException(Throwable cause) {
        super(cause);
    }

    public IllegalDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
