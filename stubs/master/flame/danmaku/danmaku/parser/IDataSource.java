/* Stand-in for DanmakuFlameMaster's IDataSource (library not served): the raw data a loader read and
 * a parser turns into danmakus. */
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {

    String SCHEME_HTTP_TAG = "http";
    String SCHEME_HTTPS_TAG = "https";
    String SCHEME_FILE_TAG = "file";

    T data();

    void release();
}
