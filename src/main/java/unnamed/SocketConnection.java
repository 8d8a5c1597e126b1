/*
 * Connects a TCP socket on construction, with Clock.timeout as the connect limit, and wraps the
 * socket's streams for typed reads and writes. Only the input stream fetched by getDataInput is
 * kept, so close shuts that stream and then the socket.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketConnection {
    public InputStream input;
    private Socket socket = new Socket();

    public SocketConnection(String host, int port) throws IOException {
        this.socket.connect(new InetSocketAddress(host, port), Clock.timeout);
    }

    public DataInputStream getDataInput() throws IOException {
        this.input = this.socket.getInputStream();
        return new DataInputStream(this.input);
    }

    public void close() {
        try {
            if (this.input != null) {
                this.input.close();
            }
            if (this.socket != null) {
                this.socket.close();
            }
        }
        catch (Exception exception) {
        }
    }

    public DataOutputStream getDataOutput() throws IOException {
        return new DataOutputStream(this.socket.getOutputStream());
    }
}
