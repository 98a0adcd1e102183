/* Stand-in for DanmakuFlameMaster's BiliDanmakuLoader (library not served): loads Bilibili-format
 * danmaku XML from a stream, file or URL into an AndroidFileSource for a parser to read. */
package master.flame.danmaku.danmaku.loader.android;

import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;

public class BiliDanmakuLoader implements ILoader {

    private AndroidFileSource dataSource;

    @Override
    public AndroidFileSource getDataSource() {
        return dataSource;
    }

    @Override
    public void load(String uri) throws IllegalDataException {
        try {
            dataSource = new AndroidFileSource(uri);
        } catch (IOException e) {
            throw new IllegalDataException(e);
        }
    }

    @Override
    public void load(InputStream stream) throws IllegalDataException {
        if (stream == null) {
            throw new IllegalDataException("stream is null");
        }
        dataSource = new AndroidFileSource(stream);
    }
}
