/*
 * Represents one protocol message tagged by a command byte. A packet built with only a command
 * collects outgoing fields through a writer, while one built from received bytes offers typed
 * reads through a reader. Outgoing packets go to the NetworkManager singleton either directly or
 * after a reconnect, and serialize turns the written fields into a framed, possibly deflated byte
 * array. Sending, serializing and closing each end by closing the reader and writer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import lombok.SneakyThrows;

public class Packet
implements Cloneable {
    /**
     * Set only by the constructor that takes received data, and null on outgoing packets, so the
     * read methods throw a NullPointerException there.
     */
    public PacketReader reader = null;
    /**
     * Set only by the command-only constructor, and null on received packets, where serialize
     * returns null.
     */
    private PacketWriter writer = null;
    public byte command;

    public Packet(byte command) {
        this.command = command;
        this.writer = new PacketWriter();
    }

    public static Packet create(byte command) {
        return new Packet(command);
    }

    /**
     * Each newCodeN factory creates an outgoing packet with a fixed negative command byte and
     * writes the given value as its first payload byte.
     */
    public static Packet newCode124(byte value) {
        Packet packet = new Packet((byte)-124);
        packet.writeByte(value);
        return packet;
    }

    public static Packet newCode123(byte value) {
        Packet packet = new Packet((byte)-123);
        packet.writeByte(value);
        return packet;
    }

    public static Packet newCode122(byte value) {
        Packet packet = new Packet((byte)-122);
        packet.writeByte(value);
        return packet;
    }

    public static Packet newCode112(byte value) {
        Packet packet = new Packet((byte)-112);
        packet.writeByte(value);
        return packet;
    }

    public static Packet newCode111(byte value) {
        Packet packet = new Packet((byte)-111);
        packet.writeByte(value);
        return packet;
    }

    /** Starts the connection if needed, waits up to ten seconds for it, then sends this packet. */
    private void connectAndSend() {
        try {
            if (!NetworkManager.getInstance().started) {
                GameContext.getInstance().connect();
            }
            int attempts = 20;
            while (attempts > 0 && !NetworkManager.getInstance().isConnected()) {
                --attempts;
                Clock.sleep(500L);
            }
        }
        catch (Exception exception) {
            Clock.logError(exception);
        }
        // Reached whether or not the wait ended connected, and also after a logged exception, so
        // the send is attempted on every path.
        NetworkManager.getInstance().send(this);
        this.close();
    }

    public static Packet newCode125(byte value) {
        Packet packet = new Packet((byte)-125);
        packet.writeByte(value);
        return packet;
    }

    public void close() {
        // Which of the two fields is null depends on the constructor that built the packet, so
        // each is checked.
        if (this.reader != null) {
            this.reader.close();
        }
        if (this.writer != null) {
            this.writer.close();
        }
    }

    public void drainQueue() {
        // Disconnects repeatedly, 100 ms apart, until the manager reports no connection. It then
        // empties the queue so earlier pending packets are dropped before this one goes out on a
        // fresh connection.
        while (NetworkManager.getInstance().isConnected()) {
            NetworkManager.getInstance().disconnect();
            Clock.sleep(100L);
        }
        NetworkManager.getInstance().queue.clear();
        this.connectAndSend();
    }

    /**
     * Builds the wire form: payloads over 99 bytes are deflated and kept compressed
     * only when that makes them smaller; large compressed payloads get a 4-byte length.
     */
    public byte[] serialize(String name) {
        byte[] result;
        try {
            if (this.writer == null) {
                return null;
            }
            this.writer.buffer.flush();
            byte[] payload = this.writer.bytes.toByteArray();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            int payloadLength = payload.length;
            if (payload.length > 99) {
                Deflater deflater = new Deflater();
                deflater.setLevel(9);
                deflater.setInput(payload);
                deflater.finish();
                // Reserves four bytes at the front by copying the first payload bytes, which
                // always exist because the payload is over 99 bytes. Every compressed branch below
                // overwrites them with a header.
                stream.write(payload, 0, 4);
                byte[] chunk = new byte[1024];
                while (!deflater.finished()) {
                    int count = deflater.deflate(chunk);
                    stream.write(chunk, 0, count);
                }
                deflater.end();
                result = stream.toByteArray();
                // If the compressed output plus the reserved bytes exceeds 32767, two bytes are
                // prepended so the reserved four land at indices 2 to 5. The frame then starts
                // -128, the command, and the compressed length in four big-endian bytes.
                if (result.length > 32767) {
                    int compressedLength = result.length - 4;
                    stream.reset();
                    byte[] header = new byte[]{-128, this.command};
                    stream.write(header);
                    stream.write(result);
                    result = stream.toByteArray();
                    result[2] = (byte)(compressedLength >> 24 & 255);
                    result[3] = (byte)(compressedLength >> 16 & 255);
                    result[4] = (byte)(compressedLength >> 8 & 255);
                    result[5] = (byte)(compressedLength & 255);
                } else if (result.length >= payload.length) {
                    stream.reset();
                    byte[] header = new byte[]{this.command, (byte)(payloadLength >> 8), (byte)payloadLength};
                    stream.write(header);
                    stream.write(payload);
                    result = stream.toByteArray();
                } else {
                    // Example: a 500-byte payload deflating to 200 bytes gives a 204-byte result.
                    // Its reserved bytes become -80, the command, 0, 200.
                    int compressedLength = result.length - 4;
                    result[0] = -80;
                    result[1] = this.command;
                    result[2] = (byte)(compressedLength >> 8 & 255);
                    result[3] = (byte)(compressedLength & 255);
                }
            } else {
                // Payloads of up to 99 bytes are never compressed. The frame is the command, the
                // length as two big-endian bytes, then the payload, so 10 bytes give the command,
                // 0, 10.
                stream.write(new byte[]{this.command, (byte)(payloadLength >> 8), (byte)payloadLength});
                stream.write(payload);
                result = stream.toByteArray();
            }
            stream.close();
        }
        catch (Exception exception) {
            Clock.logError(exception);
            return null;
        }
        finally {
            // Runs on every exit, including the null and error returns, so the writer is closed
            // once serialization is attempted.
            this.close();
        }
        return result;
    }

    public byte[] getBytes() {
        return this.reader.readByteArray();
    }

    @SneakyThrows
    public boolean readBoolean() {
        return this.reader.input.readBoolean();
    }

    @SneakyThrows
    public byte readByte() {
        return this.reader.input.readByte();
    }

    @SneakyThrows
    public int readInt() {
        return this.reader.input.readInt();
    }

    @SneakyThrows
    public long readLong() {
        return this.reader.input.readLong();
    }

    @SneakyThrows
    public short readShort() {
        return this.reader.input.readShort();
    }

    public String readString() {
        return this.reader.readString();
    }

    public int readUnsignedShort() throws IOException {
        return this.reader.input.readUnsignedShort();
    }

    public void trySend() {
        // When not connected, nothing is sent and the packet stays open, unlike connectAndSend,
        // which waits for a connection first.
        if (NetworkManager.getInstance().isConnected()) {
            NetworkManager.getInstance().send(this);
            this.close();
        }
    }

    public void writeBytes(byte[] data) {
        this.writer.writeBytes(data);
    }

    public void writeBoolean(boolean data) throws IOException {
        this.writer.writeBoolean(data);
    }

    public void writeByte(int data) {
        this.writer.writeByte(data);
    }

    public void writeInt(int data) throws IOException {
        this.writer.writeInt(data);
    }

    public void writeLong(long data) throws IOException {
        this.writer.writeLong(data);
    }

    public void writeShort(int data) throws IOException {
        this.writer.writeShort(data);
    }

    public void writeString(String string) {
        this.writer.writeString(string);
    }

    /**
     * Builds a received packet: only the reader is created, so the write methods and serialize do
     * not apply to it.
     */
    public Packet(byte command, byte[] data) {
        this.command = command;
        this.reader = new PacketReader(data);
    }
}
