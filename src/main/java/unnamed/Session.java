package unnamed;

import java.util.Vector;

/**
 * The player's session: its timer and stored data, and the sessions known on this device, the
 * current one first. The file RefreshTask loads for it is kept in cachedFile.
 */
public class Session {
    private static Session instance;
    public static Vector sessions = new Vector();
    public static ImageBuffer cachedFile;
    public long timerStart;
    public byte[] data;

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
            sessions.addElement(instance);
        }
        return instance;
    }

    public static int findIndex(Session session) {
        return sessions.indexOf(session);
    }

    public static void loadData(Session session) {
        session.data = Storage.loadBytes("arr_session" + findIndex(session));
    }

    /** Moves the session to the given place among the known ones and stores its data there. */
    public static void writeEntry(Session session, int index) {
        sessions.removeElement(session);
        sessions.insertElementAt(session, index);
        if (session.data != null) {
            Storage.saveBytes("arr_session" + index, session.data);
        }
    }

    public void showMessage(String text, int colour) {
        InfoNotifier.instance().show(text, colour);
    }
}
