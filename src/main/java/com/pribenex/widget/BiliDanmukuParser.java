package com.pribenex.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * Reads danmaku (bullet comments) in the Bilibili XML format:
 * <pre>
 * &lt;i&gt;
 *   &lt;d p="23.826,1,25,16777215,1422201084,0,057075e9,757076900"&gt;text&lt;/d&gt;
 * &lt;/i&gt;
 * </pre>
 * The p attribute is: appearance time in seconds, mode, font size, colour (decimal RGB),
 * send time, pool, sender hash, row id. Modes 1-3 scroll right to left, 4 stays at the bottom,
 * 5 at the top, 6 scrolls left to right, 7 is a positioned comment whose text is a JSON array
 * ([x, y, "alpha", duration s, "text", ...]). Other modes and broken rows are skipped; a broken
 * file gives what was read up to the break.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    private static final int DEFAULT_FONT_SIZE = 25;

    private int mIndex;

    public BiliDanmukuParser() {
    }

    @Override
    public Danmakus parse() {
        Danmakus result = new Danmakus();
        IDataSource<?> source = mDataSource;
        if (source == null || !(source.data() instanceof InputStream)) {
            return result;
        }
        InputStream stream = (InputStream) source.data();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "UTF-8");
            int event = parser.getEventType();
            String attrP = null;
            StringBuilder text = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("d".equalsIgnoreCase(parser.getName())) {
                        attrP = parser.getAttributeValue(null, "p");
                        text = new StringBuilder();
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if (text != null) {
                        text.append(parser.getText());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("d".equalsIgnoreCase(parser.getName()) && attrP != null && text != null) {
                        BaseDanmaku item = createItem(attrP, text.toString());
                        if (item != null) {
                            result.addItem(item);
                        }
                        attrP = null;
                        text = null;
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            // a damaged file: keep what was read so far
        }
        return result;
    }

    /**
     * One danmaku from its p attribute and text, or null when the row can't be used.
     */
    private BaseDanmaku createItem(String attrP, String rawText) {
        String[] values = attrP.split(",");
        if (values.length < 4) {
            return null;
        }
        long time;
        int mode;
        float fontSize;
        int color;
        try {
            time = (long) (Float.parseFloat(values[0].trim()) * 1000);
            mode = Integer.parseInt(values[1].trim());
            fontSize = Float.parseFloat(values[2].trim());
            color = (int) (Long.parseLong(values[3].trim()) & 0x00FFFFFFL);
        } catch (NumberFormatException e) {
            return null;
        }
        int type = toType(mode);
        if (type < 0) {
            return null;
        }
        DanmakuContext config = mContext != null ? mContext : DanmakuContext.create();
        BaseDanmaku item = config.mDanmakuFactory.createDanmaku(type, config);
        if (item == null) {
            return null;
        }
        String text = rawText;
        if (type == BaseDanmaku.TYPE_SPECIAL) {
            // [x, y, "alpha", duration(s), "text", ...]
            try {
                JSONArray array = new JSONArray(rawText);
                if (array.length() >= 5) {
                    text = array.optString(4, "");
                    double seconds = array.optDouble(3, Double.NaN);
                    if (!Double.isNaN(seconds) && seconds > 0) {
                        item.setDuration((long) (seconds * 1000));
                    }
                }
            } catch (JSONException e) {
                // not JSON: show the text as it is
            }
        }
        text = decode(text);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        item.setTime(time);
        item.text = text;
        if (text.indexOf('\n') >= 0) {
            item.lines = text.split("\n", -1);
        }
        item.textSize = (fontSize > 0 ? fontSize : DEFAULT_FONT_SIZE) * textScale();
        item.textColor = 0xFF000000 | color;
        item.textShadowColor = isDark(item.textColor) ? Color.WHITE : Color.BLACK;
        item.index = mIndex++;
        if (values.length > 6) {
            item.userHash = values[6].trim();
            item.isGuest = item.userHash.startsWith("D");
        }
        if (mTimer != null) {
            item.setTimer(mTimer);
        }
        return item;
    }

    /**
     * Bilibili font sizes are given for a small screen: scaled by the display density.
     */
    private float textScale() {
        float density = mDispDensity > 0 ? mDispDensity : 1f;
        return Math.max(0.5f, density * 0.8f);
    }

    private static int toType(int mode) {
        switch (mode) {
            case 1:
            case 2:
            case 3:
                return BaseDanmaku.TYPE_SCROLL_RL;
            case 4:
                return BaseDanmaku.TYPE_FIX_BOTTOM;
            case 5:
                return BaseDanmaku.TYPE_FIX_TOP;
            case 6:
                return BaseDanmaku.TYPE_SCROLL_LR;
            case 7:
                return BaseDanmaku.TYPE_SPECIAL;
            default:
                return -1;
        }
    }

    /**
     * Bilibili writes line breaks as "/n"; entities the XML parser left are decoded too.
     */
    private static String decode(String text) {
        if (text == null) {
            return null;
        }
        String result = text.replace("/n", "\n");
        if (result.indexOf('&') >= 0) {
            result = result.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&");
        }
        return result.trim();
    }

    private static boolean isDark(int color) {
        int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luminance < 64;
    }
}
