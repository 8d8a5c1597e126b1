/*
 * Tests session teardown, pack downloads, download retries and session refresh against a local
 * HTTP server started once for the class. startWeb points GameContext's primaryHost at that server
 * and sets secondaryHost to "/files/", so a CacheFile fetch arrives at a path such as
 * /files/3/pack. The server answers from the static files map, so each test puts its bodies there
 * before it starts a fetch. The tests also share Storage records and the static
 * CacheManager.disabled flag, which the tests reset where they change it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SessionTest {
    /**
     * Bodies keyed by request path; a path with no entry gets a 404.
     */
    static final Map<String, byte[]> files = new HashMap<>();
    static HttpServer web;


    @BeforeClass
    public static void startWeb() throws IOException {
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // With HttpServer, a length of -1 means no response body, which suits the 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        web.start();
        GameContext.getInstance().primaryHost = "http://127.0.0.1:" + web.getAddress().getPort();
        GameContext.getInstance().secondaryHost = "/files/";
    }

    @AfterClass
    public static void stopWeb() {
        web.stop(0);
    }

    @Test
    public void finishEndsTheSession() {
        // Starts the timer 3500 before now, so a reset to 0 afterwards is visible.
        Session.getInstance().timerStart = Clock.now() - 3500;
        SessionManager manager = SessionManager.getInstance();
        manager.finish();
        assertEquals(0, Session.getInstance().timerStart);
        assertTrue(Logger2.instance().refreshNeeded);
        // finish is expected to replace the singleton, so a later getInstance returns a new
        // manager.
        assertNotSame(manager, SessionManager.getInstance());
    }

    @Test(timeout = 10000)
    public void cacheManagerFetchesNextVersionAndStoresIt() throws Exception {
        ByteArrayOutputStream pack = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(pack);
        out.writeUTF("arr_item");
        out.writeInt(2);
        out.write(new byte[] {4, 2});
        // Pack layout is a UTF record name, an int length, then that many bytes. Here that is 10
        // bytes of name (a 2-byte length plus "arr_item"), 4 bytes of length and 2 of data: 16 in
        // all.
        files.put("/files/3/pack", pack.toByteArray());
        Storage.saveBytes("arr_ver_pack", ByteBuffer.allocate(4).putInt(2).array());
        CacheManager cache = new CacheManager();
        CacheFile file = new CacheFile("pack", 3);
        cache.pending.add(file);
        cache.start();
        // Polls until the queue is empty and no load runs; the test timeout bounds the wait.
        while (!cache.pending.isEmpty() || cache.loading) {
            Thread.sleep(10);
        }
        assertTrue(file.done);
        assertArrayEquals(new byte[] {4, 2}, Storage.loadBytes("arr_item"));
        // The check record for version 3 is expected to hold the pack's size, 16 bytes here.
        assertEquals(pack.size(), ByteBuffer.wrap(Storage.loadBytes("arr_check_3")).getInt());
    }

    @Test(timeout = 10000)
    public void retryTaskFailures() {
        CacheManager cache = new CacheManager();
        CacheFile missing = new CacheFile("missing", 4);
        cache.pending.add(missing);
        // Set by hand so the test can see RetryTask clear it.
        cache.loading = true;
        new RetryTask(cache, missing).run(); // three 404s, a second apart: only a reset
        assertFalse(cache.loading);
        assertEquals(1, cache.pending.size());
        assertFalse(CacheManager.disabled);
        files.put("/files/1/bad", new byte[] {0, 9}); // not a pack: processing throws
        cache.loading = true;
        new RetryTask(cache, new CacheFile("bad", 5)).run();
        assertFalse(cache.loading);
        assertTrue(cache.pending.isEmpty());
        assertTrue(CacheManager.disabled);
        // Resets the static flag so later CacheManager use in other tests starts enabled.
        CacheManager.disabled = false;
    }

    @Test
    public void refreshLoadsTheSessionsFile() {
        Session session = Session.getInstance();
        Storage.saveBytes("arr_session0", new byte[] {7});
        new RefreshTask(session).run();
        Object first = Session.cachedFile;
        new RefreshTask(session).run();
        assertTrue(Context2.sharedItems.contains(first));
        assertArrayEquals(new byte[] {7}, session.data);

        // a session further down loads its data and moves to the front
        Session other = new Session();
        Session.sessions.insertElementAt(other, 0);
        Storage.saveBytes("arr_session1", new byte[] {8});
        new RefreshTask(session).run();
        // Removes the extra session before findIndex, so index 0 refers only to the refreshed
        // session.
        Session.sessions.removeElement(other);
        assertArrayEquals(new byte[] {8}, Storage.loadBytes("arr_session0"));
        assertEquals(0, Session.findIndex(session));
    }
}
