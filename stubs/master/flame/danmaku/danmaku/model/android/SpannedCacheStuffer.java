/* Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (library not served): the stuffer for
 * danmakus whose text carries spans; DanmakuView draws spanned text itself. */
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends BaseCacheStuffer {
}
