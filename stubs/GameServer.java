/*
 * Stand-in for the game server (not part of the client). Listens on 127.0.0.1 at the port that
 * stubs/servers.txt names, prints each client that connects, decodes the frames the client sends
 * and prints each command and payload. It answers nothing and has no game of its own.
 * Frames: command, 2-byte length, payload; -80, command, 2-byte length, deflated payload;
 * -128, command, 4-byte length, deflated payload.
 *
 * Run: java stubs/GameServer.java [port]   (default 2907)
 */
import java.io.*;
import java.net.*;
import java.util.zip.Inflater;

public class GameServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2907;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("game server stand-in on 127.0.0.1:" + server.getLocalPort());
        while (true) {
            Socket client = server.accept();
            new Thread(() -> read(client)).start();
        }
    }

    static void read(Socket client) {
        String who = client.getRemoteSocketAddress().toString();
        System.out.println("client connected: " + who);
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte first = in.readByte();
                byte command = first == -80 || first == -128 ? in.readByte() : first;
                int length = first == -128 ? in.readInt() : in.readUnsignedShort();
                byte[] payload = new byte[length];
                in.readFully(payload);
                if (first == -80 || first == -128) {
                    payload = inflate(payload);
                }
                StringBuilder hex = new StringBuilder();
                for (int i = 0; i < payload.length && i < 64; i++) {
                    hex.append(String.format(" %02x", payload[i]));
                }
                System.out.println("command " + command + ", " + payload.length + " bytes:" + hex
                        + (payload.length > 64 ? " ..." : ""));
            }
        } catch (EOFException e) {
            System.out.println("client left: " + who);
        } catch (Exception e) {
            System.out.println("client " + who + " failed: " + e);
        }
    }

    static byte[] inflate(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        while (!inflater.finished()) {
            int count = inflater.inflate(chunk);
            if (count == 0 && inflater.needsInput()) {
                throw new EOFException("truncated deflated payload");
            }
            out.write(chunk, 0, count);
        }
        inflater.end();
        return out.toByteArray();
    }
}
