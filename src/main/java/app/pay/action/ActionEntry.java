/*
 * Turns the semicolon-separated name field of a JSON object into ActionEntry objects. Each name is
 * passed to a_2.a, names that give None are dropped, and each kept entry gets the arguments parsed
 * from its own name. handleTid then acts on one entry, saving a tid pair through TidStorage when
 * its arguments match.
 */
package app.pay.action;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.pay.global.GlobalContext;
import app.pay.tid.TidStorage;

public class ActionEntry {
    public com.alipay.sdk.m.r.a_2 action;
    public String name;
    public String[] args;

    public ActionEntry(String name, com.alipay.sdk.m.r.a_2 action) {
        this.name = name;
        this.action = action;
    }

    public com.alipay.sdk.m.r.a_2 getAction() {
        return action;
    }

    public String[] getArgs() {
        return args;
    }

    /**
     * Returns an empty list, never null, for a null object, a missing or empty name field, or
     * names that all give None.
     */
    public static List<ActionEntry> parseActions(JSONObject actionObject) {
        List<ActionEntry> entries = new ArrayList<>();
        if (actionObject == null) {
            return entries;
        }
        String actionNames = actionObject.optString("name", "");
        String[] names = splitNames(actionNames);
        if (names == null) {
            return entries;
        }
        for (int i = 0; i < names.length; i++) {
            com.alipay.sdk.m.r.a_2 action = com.alipay.sdk.m.r.a_2.a(names[i]);
            if (action != com.alipay.sdk.m.r.a_2.None) {
                ActionEntry entry = new ActionEntry(names[i], action);
                entry.args = parseArgs(names[i]);
                entries.add(entry);
            }
        }
        return entries;
    }

    public static String[] splitNames(String actionNames) {
        return !TextUtils.isEmpty(actionNames) ? actionNames.split(";") : null;
    }

    // Extracts the quoted, comma separated arguments between the outer parentheses
    public static String[] parseArgs(String actionName) {
        List<String> args = new ArrayList<>();
        int start = actionName.indexOf(40);
        int end = actionName.lastIndexOf(41);
        if (start != -1 && end != -1 && end > start) {
            String content = actionName.substring(start + 1, end);
            // Example: content 'tid','x','y' splits into three parts, the first keeping a leading
            // quote and the last a trailing one; the trim and quote removal below leave tid, x and
            // y. The -1 limit keeps empty trailing parts.
            String[] parts = content.split("' *, *'", -1);
            for (String part : parts) {
                part = part.trim()
                           .replaceAll("'", "")
                           .replaceAll("\"", "");
                args.add(part);
            }
            return args.toArray(new String[0]);
        }
        return null;
    }

    public static void handleTid(ActionEntry entry) {
        // An entry with no parenthesised args has null args and stores nothing.
        String[] args = entry.getArgs();
        // Only an entry with exactly three arguments, whose first is tid and whose other two are
        // non-empty, saves anything; args[1] and args[2] go to saveTid in that order.
        if (args == null || args.length != 3) {
            return;
        }
        if (TextUtils.equals("tid", args[0])) {
            TidStorage tidInfo = TidStorage.getInstance(GlobalContext.getInstance().getContext());
            if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                tidInfo.saveTid(args[1], args[2]);
            }
        }
    }
}
