package unnamed;

/**
 * A row of the game's text tables: item records (text with a %s placeholder, type, group, scale),
 * labels (level, group, text) and variants (name).
 */
public class Record {
    public int type;
    public int group;
    public int scale;
    public int level;
    public String name;
    public String text;
}
