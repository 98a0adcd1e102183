/* Stand-in for DanmakuFlameMaster's AndroidFileSource (library not served): an IDataSource over an
 * InputStream (from a stream, a file or a URL). */
package master.flame.danmaku.danmaku.parser.android;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.util.IOUtils;

public class AndroidFileSource implements IDataSource<InputStream> {

    private InputStream inStream;

    public AndroidFileSource(InputStream stream) {
        inStream = stream;
    }

    public AndroidFileSource(File file) throws FileNotFoundException {
        inStream = new FileInputStream(file);
    }

    public AndroidFileSource(String path) throws IOException {
        if (path.startsWith(SCHEME_HTTP_TAG) || path.startsWith(SCHEME_FILE_TAG)) {
            inStream = new URL(path).openStream();
        } else {
            inStream = new FileInputStream(path);
        }
    }

    @Override
    public InputStream data() {
        return inStream;
    }

    @Override
    public void release() {
        IOUtils.closeQuietly(inStream);
        inStream = null;
    }
}
