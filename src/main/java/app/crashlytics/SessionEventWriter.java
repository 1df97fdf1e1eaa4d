/*
 * Writes session events to disk as UTF-8 JSON and keeps each session's event files within a limit
 * taken from settings; it also lists stored report files in a fixed order. persistEvent serializes
 * the event, names its file with a number taken from eventCounter, and writes it under the session
 * through fileStore. It then lists the session directory through a filter, sorts the matches and
 * deletes from the front of that order until the limit is met. The AtomicInteger gives each call
 * on one instance a distinct number, even when calls come from several threads.
 */
package app.crashlytics;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import model.SessionEvent;

import reports.EventFileFilter;
import reports.ReportSender;

import serialization.ReportJsonSerializer;

import support.FileComparator;
import support.SettingsProvider;

import text.StringUtils;

public final class SessionEventWriter {
    public static final int maxEventFiles = 15;
    public static final Charset UTF8;
    public static final ReportJsonSerializer serializer;
    public static final FileComparator byNameComparator;
    public static final EventFileFilter sessionFilter;
    /**
     * Starts at 0 for every new writer, so numbering restarts with each instance.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final Request fileStore;
    public final SettingsProvider configProvider;
    public final ReportSender reportSender;

    static {
        UTF8 = Charset.forName("UTF-8");
        serializer = new ReportJsonSerializer();
        byNameComparator = new FileComparator(6);
        sessionFilter = new EventFileFilter(3);
    }

    public SessionEventWriter(Request fs, SettingsProvider provider, ReportSender sender) {
        this.fileStore = fs;
        this.configProvider = provider;
        this.reportSender = sender;
    }

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Decodes the whole buffer once at the end, so a multi-byte UTF-8 character split across two 8
     * KB reads still decodes correctly. The loop stops when read returns 0 or -1.
     */
    public static String readFile(File f) throws IOException {
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (FileInputStream fin = new FileInputStream(f)) {
            while (true) {
                int n = fin.read(chunk);
                if (n <= 0) break;
                out.write(chunk, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        }
    }

    /**
     * FileOutputStream opens without append, so an existing file is overwritten.
     * try-with-resources flushes and closes the writer even when write throws.
     */
    public static void writeFile(File f, String content) throws IOException {
        try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(f), UTF8)) {
            w.write(content);
        }
    }

    public final ArrayList<File> listAllFiles() {
        ArrayList<File> all = new ArrayList<>();
        Request fs = fileStore;

        all.addAll(Request.toFileList(((File) fs.priorityReportsDir).listFiles()));
        all.addAll(Request.toFileList(((File) fs.reportsDir).listFiles()));

        // Priority and regular reports are merged before sorting, so they are ordered as one list.
        Collections.sort(all, byNameComparator);

        List<File> nativeFiles = Request.toFileList(((File) fs.nativeReportsDir).listFiles());
        Collections.sort(nativeFiles, byNameComparator);
        // Native reports are sorted on their own and appended, so they always come after the other
        // reports.
        all.addAll(nativeFiles);

        return all;
    }

    public final void persistEvent(SessionEvent event, String sessionId,
                      boolean endSession) {
        Request fs = fileStore;

        // The number of matching event files left in the session directory once trimming is done.
        int offset = configProvider.getSettings().sessionData.maxCustomExceptionEvents;

        String serialized = ReportJsonSerializer.jsonEncoder.encode(event);

        // The counter is padded to ten digits, for example 7 becomes 0000000007, so names with the
        // same prefix compare in numeric order as plain strings.
        String baseName = StringUtils.concat(
                "event", String.format(Locale.US, "%010d", eventCounter.getAndIncrement()), endSession ? "_" : "");

        try {
            writeFile(fs.getSessionFile(sessionId, baseName), serialized);
        } catch (IOException e) {
            // A failed write is only logged, and trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        EventFileFilter endedFilter = new EventFileFilter(2);
        File sessionDir = new File((File) fs.sessionsDir, sessionId);
        // Creates the session directory if it is missing before it is listed.
        sessionDir.mkdirs();
        List<File> candidates = Request.toFileList(sessionDir.listFiles(endedFilter));

        Collections.sort(candidates, new FileComparator(5));

        // Drop the oldest event files beyond the configured limit
        int total = candidates.size();
        // With a limit of 8 and 10 candidates, the first two files in sorted order are deleted.
        // With a limit at or above the count, nothing is deleted. A limit of 0 or less deletes
        // them all.
        for (File f : candidates) {
            if (total <= offset) break;
            Request.deleteRecursively(f);
            --total;
        }
    }

}
