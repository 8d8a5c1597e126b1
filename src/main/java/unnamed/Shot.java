package unnamed;

/** A hit placed on the board: its damage and the spot; homing shots follow their target. */
public class Shot {
    public int damage;
    public int x;
    public int y;
    public boolean homing;

    public Shot(int damage, int x, int y) {
        this.damage = damage;
        this.x = x;
        this.y = y;
    }
}
