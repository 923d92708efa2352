/*
 * Renders seven text fields of a log record as one comma-separated line, led by a millisecond
 * timestamp, with the last three fields shortened.
 */
package app.logging;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.StringHelper;

public final class LogEntry {
    public String tag;
    public String source;
    public String category;
    public String detail;
    public String message;
    public String stack;
    public String extra;

    public LogEntry(String tag, String source, String category, String detail,
             String message, String stack, String extra) {
        this.tag = tag;
        this.source = source;
        this.category = category;
        this.detail = detail;
        this.message = message;
        this.stack = stack;
        this.extra = extra;
    }

    @Override
    public final String toString() {
        // The timestamp is taken when toString runs, not when the entry was built, so printing one
        // entry twice gives two different leading columns.
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Calendar calendar = Calendar.getInstance();
        String date = format.format(calendar.getTime());
        // The last three columns are cut to at most 20 characters
        String message = StringHelper.isEmpty(this.message) || this.message.length() < 20 ? this.message : this.message.substring(0, 20);
        // Example: a 25-character stack keeps its first 20 characters, one of 19 or fewer is kept
        // whole, and one of exactly 20 passes through substring unchanged.
        String stack = StringHelper.isEmpty(this.stack) || this.stack.length() < 20 ? this.stack : this.stack.substring(0, 20);
        String extra = StringHelper.isEmpty(this.extra) || this.extra.length() < 20 ? this.extra : this.extra.substring(0, 20);
        // tag, source, category and detail are appended uncut, and a null one among them prints as
        // the word null.
        return new StringBuffer(date).append("," + this.tag)
                                     .append("," + this.source)
                                     .append("," + this.category)
                                     .append("," + this.detail)
                                     .append("," + message)
                                     .append("," + stack)
                                     .append("," + extra)
                                     .toString();
    }
}
