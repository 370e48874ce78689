/*
 * Robolectric tests for the data-transport pieces. EventScheduler sends a destination's batch
 * through a sender lambda or schedules the next attempt, TaskSource gives each destination with
 * waiting events a first attempt, ScheduledAction hands an event to a listener, and
 * JobInfoSchedulerService finishes its job. CctTransportBackend posts gzipped JSON to a local
 * HttpServer and maps answers and failures to status codes. Two store steps update an in-memory
 * SQLite table and group metadata rows by event. MemoryStore keeps events in maps so the test can
 * see what the uploader loaded, deleted and rescheduled. The clock is fixed and callbacks run
 * inline, so each upload has finished before the next line runs.
 */
package gh.sammie.ghsyllabusapp.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.callbacks.CctTransportBackend;
import app.callbacks.DispatchCallback;
import events.EventRecord;
import jsonencoding.JsonDataEncoder;
import scheduling.CallbackAdapter;
import scheduling.EventScheduler;
import scheduling.ScheduledAction;
import scheduling.TaskSource;
import store.CursorQuery;
import store.EventStore;
import tasks.TaskQueue;

/** Issue 15: the datatransport pieces (scheduling/, the backend and store steps of DispatchCallback and CallbackAdapter). */
@RunWith(RobolectricTestRunner.class)
public class DataTransportPiecesTest {

    /** Events kept in memory per destination; records what the uploader does to it. */
    static final class MemoryStore implements EventStore {
        /**
         * Pending events per destination. loadBatch returns a copy, so delete changes these lists
         * but never a batch already handed out.
         */
        final Map<EventRecord, List<String>> events = new HashMap<>();
        /**
         * The last next-call time set per destination, read back by the test.
         */
        final Map<EventRecord, Long> nextCall = new HashMap<>();
        /**
         * Counts cleanUp calls; cleanUp always reports 0 removed.
         */
        int cleanUps;

        public int cleanUp() {
            cleanUps++;
            return 0;
        }

        public Iterable loadBatch(EventRecord r) {
            return new ArrayList<>(events.getOrDefault(r, new ArrayList<>()));
        }

        public void delete(Iterable sent) {
            // For each sent item, List.remove(Object) drops one matching occurrence from every
            // destination's list, so an event listed twice but sent once would keep one copy.
            for (List<String> list : events.values()) for (Object e : sent) list.remove(e);
        }

        public void setNextCallTime(EventRecord r, long t) {
            nextCall.put(r, t);
        }

        /**
         * keySet is returned as is, so a destination whose list has emptied still counts as a
         * context.
         */
        public Iterable<EventRecord> loadContexts() {
            return events.keySet();
        }
    }

    @Test
    public void uploaderSendsOrReschedules() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EventRecord cct = new EventRecord("cct");
        MemoryStore store = new MemoryStore();
        store.events.put(cct, new ArrayList<>(Arrays.asList("e1", "e2")));
        List<String> scheduled = new ArrayList<>();
        boolean[] failSend = {false};
        TaskQueue queue = new TaskQueue(50);
        // The pieces passed in are a scheduler lambda recording name#attempt, a clock fixed at
        // 1,000,000 ms, the queue, a sender that returns a 30,000 ms wait or throws once failSend
        // is set, and Runnable::run so work runs on the calling thread.
        EventScheduler uploader = new EventScheduler(context, store, (r, attempt) -> scheduled.add(r.backendName + "#" + attempt),
                () -> 1_000_000L, queue, (r, batch) -> {
                    if (failSend[0]) throw new IOException("offline server");
                    return 30_000L;
                }, Runnable::run);
        // Every upload call, whether it sends or reschedules, must run its completion callback
        // once; the later check for 4 relies on this.
        int[] done = {0};

        // online: the batch is sent and deleted, the next call is stored
        uploader.upload(cct, 1, () -> done[0]++);
        assertTrue(store.events.get(cct).isEmpty());
        // The stored next call is the clock plus the sender's wait: 1,000,000 + 30,000 =
        // 1,030,000.
        assertEquals(Long.valueOf(1_030_000L), store.nextCall.get(cct));
        assertEquals(1, store.cleanUps);

        // the sender fails, the device is offline, or the store is busy: the next attempt is scheduled
        store.events.get(cct).add("e3");
        failSend[0] = true;
        // Attempt 1 fails in the sender, so attempt 2 is scheduled.
        uploader.upload(cct, 1, () -> done[0]++);
        // Clearing the active network makes the device look offline for the next upload, which
        // then schedules attempt 3.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        uploader.upload(cct, 2, () -> done[0]++);
        // Another thread takes the queue's lock and ends without unlocking, so the next upload
        // finds the lock taken and schedules attempt 4.
        Thread holder = new Thread(queue.lock::lock);
        holder.start();
        holder.join();
        uploader.upload(cct, 3, () -> done[0]++);
        // Each failed upload schedules the attempt after its own: 1→2, 2→3, 3→4.
        assertEquals(Arrays.asList("cct#2", "cct#3", "cct#4"), scheduled);
        assertEquals(4, done[0]);
        // e3 was never sent in any of the three failed uploads, so it is still stored.
        assertEquals(Arrays.asList("e3"), store.events.get(cct));

        // at start-up every destination with events waiting gets a first attempt
        scheduled.clear();
        // cct still holds e3 at this point, so the start-up pass run through the queue gives it
        // attempt 1.
        new TaskQueue(50).run(new CallbackAdapter(new TaskSource(store, (r, attempt) -> scheduled.add(r.backendName + "#" + attempt))));
        assertEquals(Arrays.asList("cct#1"), scheduled);

        // an event published to a listener (the event bus's kind)
        List<Object> heard = new ArrayList<>();
        dispatch.EventListener listener = payload -> heard.add(payload.payload);
        // The entry pairs the listener with a value in the executor's place. Running the action
        // hands the payload to the listener, whose lambda records payload.payload.
        new ScheduledAction(new java.util.AbstractMap.SimpleEntry<Object, Object>(listener, "its executor"),
                new dispatch.EventPayload(String.class, "hello")).run();
        assertEquals(Arrays.asList("hello"), heard);

        // the job service finishes its job
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).create().get();
        // The job starts with null parameters, and idling the main looper runs whatever it posted;
        // only then does the shadow report the job finished.
        service.onStartJob(null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    @Test
    public void cctBackendPostsGzippedJsonAndReadsTheAnswer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] body = {null};
        server.createContext("/log", exchange -> {
            // The handler un-gzips the request body, so a readable body[0] shows the backend
            // compressed what it sent.
            body[0] = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            // The reply is gzipped and says so in Content-Encoding. The backend has to decompress
            // it to read nextRequestWaitMillis, which is sent as the string "45000" and expected
            // back as the long 45000.
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            // With HttpServer, a length of 0 means the body is sent chunked, with no length known
            // in advance.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                out.write("{\"nextRequestWaitMillis\":\"45000\"}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1/elsewhere");
            // With HttpServer, a length of -1 means the response has no body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            CctTransportBackend backend = new CctTransportBackend(5000, new JsonDataEncoder());
            Map<String, Object> batch = new HashMap<>();
            batch.put("logSource", 1);

            CctTransportBackend.HttpResponse ok = backend.send(new CctTransportBackend.HttpRequest(new URL(base + "/log"), batch, "key"));
            assertEquals(200, ok.code);
            assertEquals(45000L, ok.nextRequestWaitMillis);
            // The batch map must encode to exactly {"logSource":1}.
            assertEquals("{\"logSource\":1}", body[0]);

            CctTransportBackend.HttpResponse moved = backend.send(new CctTransportBackend.HttpRequest(new URL(base + "/moved"), batch, null));
            assertEquals(302, moved.code);
            // On a 302 the backend returns the code and the Location header as redirectUrl instead
            // of following it.
            assertEquals("http://127.0.0.1/elsewhere", moved.redirectUrl.toString());

            // a body that cannot be encoded is a 400; a server that cannot be reached a 500
            assertEquals(400, backend.send(new CctTransportBackend.HttpRequest(new URL(base + "/log"), new Object(), null)).code);
            int closedPort;
            // Binding port 0 and closing the socket at once yields a port with nothing listening.
            // The connection then fails, and the backend reports 500.
            try (ServerSocket socket = new ServerSocket(0)) {
                closedPort = socket.getLocalPort();
            }
            assertEquals(500, backend.send(new CctTransportBackend.HttpRequest(new URL("http://127.0.0.1:" + closedPort + "/log"), batch, null)).code);
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void storeStepsCountFailedAttemptsAndReadMetadata() {
        // create(null) opens an in-memory database that disappears when closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, num_attempts INTEGER)");
        db.execSQL("INSERT INTO events VALUES (1, 15), (2, 3)");
        // Running the step leaves only row 2, raised from 3 to 4; row 1, which started at 15, is
        // removed.
        new DispatchCallback("UPDATE events SET num_attempts = num_attempts + 1").handle(db);
        try (Cursor c = db.rawQuery("SELECT _id, num_attempts FROM events", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getLong(0));
            assertEquals(4, c.getInt(1));
        }

        // Three rows: two belong to event 7 and one to event 9.
        MatrixCursor metadata = new MatrixCursor(new String[]{"event_id", "name", "value"});
        metadata.addRow(new Object[]{7L, "sdk", "30"});
        metadata.addRow(new Object[]{7L, "model", "pixel"});
        metadata.addRow(new Object[]{9L, "sdk", "35"});
        Map<Long, Set<CursorQuery.QueryRow>> byEvent = new HashMap<>();
        // readCursor returns null and fills the map keyed by event_id, with one set of QueryRow
        // per event.
        assertNull(new CallbackAdapter(byEvent).readCursor(metadata));
        assertEquals(2, byEvent.get(7L).size());
        // A new QueryRow is looked up in the set, so the check needs QueryRow to compare by its
        // fields.
        assertTrue(byEvent.get(9L).contains(new CursorQuery.QueryRow("sdk", "35", null)));
    }
}
