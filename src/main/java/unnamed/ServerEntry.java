package unnamed;

/**
 * One server line of the listing: [group:]name=code:host:port:slots[:extra[:primary]], then the
 * optional '|' fields param1, param2, param3 and tags.
 */
public class ServerEntry {
    public Realm realm;
    public String name;
    public String group = "";
    public short code;
    public String host;
    public short port;
    public short slots;
    public String extra;
    public boolean primary;
    public int param1;
    public int param2;
    public int param3;
    public String[] tags;
}
