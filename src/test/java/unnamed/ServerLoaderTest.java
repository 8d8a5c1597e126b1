package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The server list comes from a proxy on 127.0.0.1, as the JVM's proxy settings direct the fetch. */
public class ServerLoaderTest {
    static String listing;
    static HttpServer proxy;
    static String proxyPort = System.getProperty("http.proxyPort", "8089");
    static final String DEAD = ":127.0.0.1:1:10";


    @BeforeClass
    public static void startProxy() throws IOException {
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] body = listing.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + proxy.getAddress().getPort());
    }

    @AfterClass
    public static void stopProxy() {
        proxy.stop(0);
        // back to the build's proxy, so that no later fetch leaves this machine
        System.setProperty("http.proxyPort", proxyPort);
        NetworkManager.getInstance().disconnect();
    }

    /** ServerEntry keeps ports as shorts, so the game server needs one below 32768. */
    static ServerSocket lowPortServer() throws IOException {
        for (int port = 20000 + (int) (Math.random() * 10000); ; port++) {
            try {
                return new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
            } catch (BindException taken) {
            }
        }
    }

    static ServerEntry load(String text) {
        listing = text;
        new ServerLoader(null).run();
        return GameContext.getInstance().selectedEntry;
    }

    @Test(timeout = 20000)
    public void drainQueueConnectsToTheSavedServerAndSends() throws Exception {
        try (ServerSocket saved = lowPortServer(); ServerSocket primary = lowPortServer()) {
            listing = "id=One\r\nA=100:127.0.0.1:" + primary.getLocalPort() + ":10::true\r\n"
                    + "id = Two\r\nB = 100:127.0.0.1:" + saved.getLocalPort() + ":10\r\n";
            Storage.saveBytes("arr_server", ("127.0.0.1:" + saved.getLocalPort()).getBytes());
            NetworkManager.getInstance().disconnect();
            Packet packet = new Packet((byte) 9);
            packet.writeByte(1);
            new Thread(packet::drainQueue).start();
            try (Socket client = saved.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                assertEquals(9, in.readByte());
                assertEquals(1, in.readUnsignedShort());
                assertEquals(1, in.readByte());
            }
            assertEquals("Two", GameContext.getInstance().realms[1].name);
            // the map names the saved server, not the primary one
            assertEquals("B", GameContext.getInstance().selectedEntry.name);
        } finally {
            Storage.saveBytes("arr_server", new byte[0]);
            NetworkManager.getInstance().disconnect();
        }
    }

    @Test
    public void selectionRules() {
        // the last primary wins over later servers; without one, the last server of the last realm
        assertEquals("B", load("id=R1\r\nA=100" + DEAD + "\r\nB=100" + DEAD + "::true\r\nid=R2\r\nC=100" + DEAD).name);
        assertEquals("C", load("id=R1\r\nA=100" + DEAD + "\r\nid=R2\r\nC=100" + DEAD).name);
        // an entry of the AD group (any case) is skipped; other groups parse
        ServerEntry entry = load("id=R1\r\nG:A=100" + DEAD + "\r\n" + Level.AD_GROUP.toLowerCase() + ":Ad=100" + DEAD);
        assertEquals("G", entry.group);
        assertEquals(1, entry.realm.servers.length);
        // code 101 is set aside and drops its realm unless a later entry keeps it
        load("id=R1\r\nS=101" + DEAD + "\r\nid=R2\r\nT=101" + DEAD + "\r\nU=100" + DEAD);
        assertEquals("T", GameContext.getInstance().specialEntry.name);
        assertEquals(1, GameContext.getInstance().realms.length);
        assertEquals("U", GameContext.getInstance().realms[0].servers[0].name);
    }

    @Test(timeout = 10000)
    public void badListingConnectsToTheSelection() throws Exception {
        try (ServerSocket server = lowPortServer()) {
            NetworkManager.getInstance().disconnect();
            // the second realm's port does not fit a short, which ends the parse
            load("id=R1\r\nA=100:127.0.0.1:" + server.getLocalPort() + ":10::true\r\nid=R2\r\nB=100:127.0.0.1:99999:10");
            server.accept().close();
            assertEquals("A", GameContext.getInstance().selectedEntry.name);
        } finally {
            NetworkManager.getInstance().disconnect();
        }
    }
}
