/*
 * Runs under Robolectric to check that an action string parses into entries with their arguments,
 * and that handling a tid update stores the tid and client key. Three segments yield two entries.
 * The first is the update action with its three quoted arguments.
 */
package app.pay.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.pay.global.GlobalContext;
import app.pay.tid.TidStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionEntryTest {
    @Test
    public void parsesKnownActionsWithArgumentsAndStoresTid() throws Exception {
        // Set before parsing or storing, so code that reads the global context gets the test
        // application.
        GlobalContext.setContext(RuntimeEnvironment.getApplication());
        JSONObject object = new JSONObject().put("name", "js://update('tid', 'T1' ,'K\"1');unknown('x');loc:exit");

        List<ActionEntry> entries = ActionEntry.parseActions(object);

        assertEquals(2, entries.size());
        assertEquals(com.alipay.sdk.m.r.a_2.Update, entries.get(0).getAction());
        // Quotes and the spaces around commas are stripped, and the double quote inside the third
        // argument is dropped, giving K1.
        assertArrayEquals(new String[] {"tid", "T1", "K1"}, entries.get(0).getArgs());
        assertNull(entries.get(1).getArgs());
        // Handling the argument-less entry first must not throw; the update entry handled next
        // still stores its values.
        ActionEntry.handleTid(entries.get(1));
        ActionEntry.handleTid(entries.get(0));
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(TidStorage.PREFS_NAME, Context.MODE_PRIVATE);
        assertEquals("T1", prefs.getString(TidStorage.KEY_TID, null));
        assertEquals("K1", prefs.getString(TidStorage.KEY_CLIENT_KEY, null));
    }
}
