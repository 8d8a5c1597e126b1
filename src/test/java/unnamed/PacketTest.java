package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Random;
import org.junit.After;
import org.junit.Test;

public class PacketTest {
    final NetworkManager net = NetworkManager.getInstance();


    ServerSocket server() throws IOException {
        net.disconnect();
        net.queue.clear();
        return new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    }

    @After
    public void disconnect() {
        net.disconnect();
    }

    static byte[] frame(DataInputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        in.readFully(data);
        return data;
    }

    @Test(timeout = 10000)
    public void packetsGoOutInOrder() throws Exception {
        try (ServerSocket server = server()) {
            new Packet((byte) 1).trySend(); // not connected: dropped
            net.connect("127.0.0.1", server.getLocalPort());
            int before = net.bytesSent;
            Packet small = new Packet((byte) 5);
            small.writeString("");
            small.writeInt(7);
            small.trySend();
            Packet big = new Packet((byte) 6);
            big.writeBytes(new byte[500]);
            big.trySend();
            try (Socket client = server.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                assertEquals(5, in.readByte());
                Packet got = new Packet((byte) 5, frame(in, in.readUnsignedShort()));
                assertEquals("", got.readString());
                assertEquals(7, got.readInt());
                assertEquals(-80, in.readByte());
                assertEquals(6, in.readByte());
                int length = in.readUnsignedShort();
                got = new Packet((byte) 6, NetworkManager.inflate(frame(in, length)));
                assertArrayEquals(new byte[500], got.getBytes());
                while (net.bytesSent - before < 3 + 7 + 4 + length) {
                    Thread.sleep(10);
                }
            }
        }
    }

    @Test(timeout = 10000)
    public void framesInReachTheHandler() throws Exception {
        try (ServerSocket server = server()) {
            net.handler = new PacketHandler();
            net.connect("127.0.0.1", server.getLocalPort());
            byte[] noise = new byte[40000];
            new Random(2).nextBytes(noise);
            try (Socket client = server.accept()) {
                OutputStream out = client.getOutputStream();
                Packet a = new Packet((byte) 7);
                a.writeShort(300);
                Packet b = new Packet((byte) 8);
                b.writeBytes(new byte[300]);
                Packet c = new Packet((byte) 9);
                c.writeBytes(noise);
                out.write(a.serialize(null));
                out.write(b.serialize(null));
                out.write(c.serialize(null));
                while (net.handler.received.size() < 3) {
                    Thread.sleep(10);
                }
            }
            Packet[] got = (Packet[]) net.handler.received.toArray(new Packet[3]);
            assertEquals(300, got[0].readShort());
            assertEquals(8, got[1].command);
            assertArrayEquals(new byte[300], got[1].getBytes());
            assertArrayEquals(noise, got[2].getBytes());
        }
    }

    @Test
    public void serializeForms() throws IOException {
        Packet plain = new Packet((byte) 3);
        plain.writeInt(258);
        assertArrayEquals(new byte[] {3, 0, 4, 0, 0, 1, 2}, plain.serialize(null));
        assertArrayEquals(new byte[] {-124, 0, 1, 5}, Packet.newCode124((byte) 5).serialize(null));
        // over 99 bytes but no smaller deflated: kept plain
        byte[] noise = new byte[150];
        new Random(1).nextBytes(noise);
        Packet raw = new Packet((byte) 3);
        raw.writeBytes(noise);
        byte[] out = raw.serialize(null);
        assertArrayEquals(new byte[] {3, 0, (byte) 154}, Arrays.copyOf(out, 3));
        assertEquals(157, out.length);
        Packet packed = new Packet((byte) 3);
        packed.writeBytes(new byte[1000]);
        out = packed.serialize(null);
        assertArrayEquals(new byte[] {-80, 3}, Arrays.copyOf(out, 2));
        assertEquals(out.length - 4, ByteBuffer.wrap(out, 2, 2).getShort());
    }

    @Test
    public void stringsAndErrors() throws Exception {
        String table = "" + CharLookup.charset.charAt(2) + CharLookup.charset.charAt(7);
        Packet p = new Packet((byte) 1);
        p.writeString(table + '\u0001'); // missing from the table: index 0
        byte[] out = p.serialize(null);
        Packet in = new Packet((byte) 1, Arrays.copyOfRange(out, 3, out.length));
        assertEquals(table + CharLookup.charset.charAt(0), in.readString());
        assertThrows(EOFException.class, in::readString);
        assertThrows(IOException.class, new Packet((byte) 1, new byte[] {-1, -1, -1, -1})::getBytes);
        assertThrows(EOFException.class, new Packet((byte) 1, new byte[] {0, 0, 0, 5, 1})::getBytes);
        // a stream that hands over one byte a read still fills the whole array
        PacketReader slow = new PacketReader(new FilterInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3})) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 1));
            }
        });
        assertArrayEquals(new byte[] {0, 1, 2, 3}, slow.readBytes(new byte[4], 1, 3));
        PacketWriter writer = new PacketWriter();
        writer.writeString(table);
        writer.saveToFile("arr_written");
        assertArrayEquals(new byte[] {2, 2, 7}, Storage.loadBytes("arr_written"));
    }
}
