/*
 * Keeps one lazily made connection to a game server and two threads around it. connect opens the
 * socket, puts a PacketWriter on its output, keeps its input, then starts BufferFlusher with this
 * manager and a thread running readFrames. send puts serialized bytes on queue and wakes the
 * waiters on lock. close clears both flags, drops the socket and wakes those waiters too. The
 * reader hands each frame to handler as a Packet and closes the link itself when reading fails.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.Inflater;

/**
 * The one connection to the game server. send() queues serialized packets for BufferFlusher, the
 * writer thread; the reader thread turns the server's frames into Packets for the handler.
 */
public class NetworkManager {
    private static NetworkManager instance;
    public String key;
    public PacketHandler handler;
    public volatile boolean started;
    public volatile boolean active;
    public boolean paused;
    public Vector queue = new Vector();
    public PacketWriter writer;
    public int bytesSent;
    public final Object lock = new Object();
    private SocketConnection connection;
    private DataInputStream input;

    public static NetworkManager getInstance() {
        // Made on the first call; later calls get the same manager.
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public boolean isConnected() {
        return active;
    }

    public synchronized void connect(String host, int port) throws IOException {
        started = true;
        connection = new SocketConnection(host, port);
        writer = new PacketWriter(connection.getDataOutput());
        input = connection.getDataInput();
        // Set before the threads start, because readFrames stops as soon as active is false.
        active = true;
        new Thread(new BufferFlusher(this)).start();
        new Thread(this::readFrames).start();
    }

    public void send(Packet packet) {
        // A null result queues nothing and wakes no one.
        byte[] data = packet.serialize(null);
        if (data != null) {
            queue.addElement(data);
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    public void disconnect() {
        close();
    }

    public synchronized void close() {
        active = false;
        started = false;
        if (connection != null) {
            connection.close();
            connection = null;
        }
        // notifyAll needs the monitor of lock; it wakes the same waiters that send wakes.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /** The reader thread: frames in the form Packet.serialize writes, until the link drops. */
    private void readFrames() {
        // A local copy, so the check below can tell whether a newer connect has since replaced
        // input.
        DataInputStream in = input;
        try {
            while (active) {
                byte first = in.readByte();
                // For example, first 5 gives command 5, a two-byte unsigned length and raw data.
                // first -128 gives the next byte as command, a four-byte length, then deflated
                // data.
                boolean deflated = first == -80 || first == -128;
                byte command = deflated ? in.readByte() : first;
                byte[] data = new byte[first == -128 ? in.readInt() : in.readUnsignedShort()];
                in.readFully(data);
                Packet packet = new Packet(command, deflated ? inflate(data) : data);
                if (handler != null) {
                    handler.handle(packet);
                }
            }
        } catch (Exception e) {
            // A reader left from an earlier connection does not close the current one.
            synchronized (this) {
                if (in == input) {
                    close();
                }
            }
        }
    }

    static byte[] inflate(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        while (!inflater.finished()) {
            int count = inflater.inflate(chunk);
            // No output and no input left means the data ended early. The exception makes
            // readFrames close the connection.
            if (count == 0 && inflater.needsInput()) {
                throw new IOException("truncated deflated frame");
            }
            out.write(chunk, 0, count);
        }
        inflater.end();
        return out.toByteArray();
    }
}
