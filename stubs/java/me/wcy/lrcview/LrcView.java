/*
 * Stand-in for the LrcView library of me.wcy (not served here): shows the lyric line (LRC
 * "[mm:ss.xx]text") that is current at the time it is given.
 */
package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows only the current lyric line as plain text in a TextView, unlike the library's LrcView, a
 * View that draws all the lines and scrolls them.
 */
public class LrcView extends TextView {

    private static final Pattern LINE = Pattern.compile("\\[(\\d+):(\\d+)(?:\\.(\\d+))?\\](.*)");

    private final List<Long> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadLrc(String lrcText) {
        times.clear();
        texts.clear();
        if (lrcText != null) {
            for (String line : lrcText.split("\\r?\\n")) {
                Matcher m = LINE.matcher(line.trim());
                if (m.matches()) {
                    String fraction = m.group(3) == null ? "0" : (m.group(3) + "00").substring(0, 3);
                    times.add(Long.parseLong(m.group(1)) * 60_000 + Long.parseLong(m.group(2)) * 1000 + Long.parseLong(fraction));
                    texts.add(m.group(4));
                }
            }
        }
        updateTime(0);
    }

    public void updateTime(long time) {
        String current = "";
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i) <= time) {
                current = texts.get(i);
            }
        }
        setText(current);
    }
}
