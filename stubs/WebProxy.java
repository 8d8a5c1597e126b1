/*
 * Stand-in for the game's web side (not part of the client). An HTTP proxy on 127.0.0.1 that the
 * client reaches through the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=8089). A GET whose path starts with /files/<version>/ gets the file of that name
 * from stubs/files/<version>/ (404 when missing); any other GET, whatever its address, gets the
 * server listing stubs/servers.txt.
 *
 * Run: java stubs/WebProxy.java [port] [stubs folder]   (defaults: 8089, stubs)
 */
import java.io.*;
import java.net.*;
import java.nio.file.*;

public class WebProxy {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs");
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("web stand-in on 127.0.0.1:" + server.getLocalPort());
        while (true) {
            Socket client = server.accept();
            new Thread(() -> answer(client, folder)).start();
        }
    }

    static void answer(Socket client, Path folder) {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
            String[] request = in.readLine().split(" ");
            while (!in.readLine().isEmpty()) {
            }
            // The path of "http://host/path" (proxy form) or of "/path" (direct form).
            String path = URI.create(request[1]).getRawPath();
            boolean listing = !path.startsWith("/files/");
            byte[] body = readOrNull(listing ? folder.resolve("servers.txt") : folder.resolve(path.substring(1)));
            String status = body == null ? "404 Not Found" : "200 OK";
            if (body == null) {
                body = new byte[0];
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
            out.write(body);
            out.flush();
            System.out.println(request[0] + " " + (listing ? "(server list)" : path) + " -> " + status);
        } catch (Exception e) {
            System.out.println("request failed: " + e);
        }
    }

    static byte[] readOrNull(Path file) {
        try {
            return Files.readAllBytes(file);
        } catch (IOException e) {
            return null;
        }
    }
}
