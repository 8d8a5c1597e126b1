package unnamed;

import java.util.Vector;

/** Takes the packets the reader thread receives and keeps them, oldest first, for the game to take. */
public class PacketHandler {
    public static PacketHandler instance;
    public Vector received = new Vector();

    public void handle(Packet packet) {
        received.addElement(packet);
    }
}
