/*
 * Checks log upload and log line formatting against a temporary folder. It writes two old dated
 * logs and one for today, then runs the upload task twice. The first run's uploader refuses and
 * the second accepts, and the test checks both what was sent and which files remain. Last, it
 * checks the comma-separated form of one log entry.
 */
package app.logging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogFileManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadsNewestOldFileAndKeepsItOnlyWhenRefused() throws Exception {
        File dir = folder.getRoot();
        // Today's file is built from the current date, so it is always the newest and, as the
        // assertions show, is never uploaded.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        for (String name : new String[] {"20200101.log", "20200102.log", today}) {
            // Each file's content is the day digits of its name, for example "02" for
            // 20200102.log, so the sent JSON shows which file went out.
            Files.write(new File(dir, name).toPath(), name.substring(6, 8).getBytes());
        }
        List<String> sent = new ArrayList<>();

        // sent.add always returns true, so this uploader records the log and answers false, a
        // refusal.
        new LogUploadTask(new LogFileManager(dir.getPath(), log -> !sent.add(log))).run();
        assertEquals(Arrays.asList("{\"type\":\"id\",\"error\":\"02\"}"), sent);
        String[] left = dir.list();
        Arrays.sort(left);
        // Only the newest old file, the 02 one, was sent; the older 01 file is deleted without
        // upload, and the refused file stays.
        assertArrayEquals(new String[] {"20200102.log", today}, left);

        new LogUploadTask(new LogFileManager(dir.getPath(), sent::add)).run();
        assertEquals(2, sent.size());
        // With an accepting uploader the kept file is sent, making two in all, and then deleted.
        assertArrayEquals(new String[] {today}, dir.list());

        String line = new LogEntry("t", "s", "c", "d", "12345678901234567890+", null, "x").toString();
        // The first field is 17 digits, the trailing plus of the sixth value is dropped, and a
        // null argument prints as "null".
        assertTrue(line, line.matches("\\d{17},t,s,c,d,12345678901234567890,null,x"));
    }
}
