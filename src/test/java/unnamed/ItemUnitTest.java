/*
 * Tests item specs, units and their helpers against small tables that tables() puts into the
 * shared GameContext and App before each test. ItemSpec parses comma-separated numbers, joins them
 * back, and fills a record's text with its values. Unit parses its drop list and checks readiness
 * against time and points. The comparators order several entry types and ShortPairs.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class ItemUnitTest {
    static Record record(int type, int group, int scale, int level, String name, String text) {
        Record r = new Record();
        r.type = type;
        r.group = group;
        r.scale = scale;
        r.level = level;
        r.name = name;
        r.text = text;
        return r;
    }

    @Before
    public void tables() {
        GameContext game = GameContext.getInstance();
        game.records = new Record[400];
        // Each slot holds the record for specs whose first number is its index, so a spec starting
        // with 5 reads record 5.
        game.records[5] = record(0, 0, 0, 0, null, "Power %s of @");
        game.records[6] = record(54, 0, 0, 0, null, "Bonus %s");
        game.records[7] = record(52, 3, 0, 0, null, "Rank %s: @");
        // With this scale, text() shows the value over 100 with a decimal point, so 250 reads 2.5.
        game.records[8] = record(0, 0, 0x62, 0, null, "Rate %s");
        // text(2) on record 7, which is in group 3, picks the label of group 3, gold.
        game.labels = new Record[] {record(0, 4, 0, 2, null, "silver"), record(0, 3, 0, 2, null, "gold")};
        game.variants = new Record[] {null, record(0, 0, 0, 0, "Frost", null)};
        UnitTemplate archer = new UnitTemplate();
        archer.type = 1;
        archer.name = "Archer";
        UnitTemplate tower = new UnitTemplate();
        tower.type = 5;
        // unitTemplates[0], Archer, gives the name that the readiness warning shows for a new
        // unit.
        App.getInstance().unitTemplates = new UnitTemplate[] {archer, tower};
    }

    @Test
    public void anItemSpecReadsItsEntriesAndDescribesItself() {
        ItemSpec spec = new ItemSpec("5,2,1234,1");
        assertEquals("5,2,1234,1", spec.join());
        // The range shows both bounds with thousands grouping, so 2 to 1234 reads 2-1,234.
        assertEquals("Power (2-1,234) of @", spec.describe());
        assertEquals("Power 2 of 1234", spec.getDescription());
        assertEquals("20 plus the cost 1 gives level 2 + 2", "Power 4 of 1234", spec.format(20));
        spec.setMax(3);
        // setMax(3) caps both values at 3, however large the level.
        assertEquals("Power 3 of 3", spec.format(20000));
        Unit unit = new Unit();
        unit.level = 1;
        assertTrue(spec.meetsLevel(unit));
        unit.level = 2;
        // With the fourth number 1, a level 1 unit passes and a level 2 one fails; a three-number
        // spec also fails for level 2.
        assertFalse(spec.meetsLevel(unit));
        assertFalse(new ItemSpec("5,2,3").meetsLevel(unit));

        // Equal bounds show one number, -1 as the lower bound shows only the upper one, and -1 for
        // both gives an empty string.
        assertEquals("Power 3 of @", new ItemSpec("5,3,3").describe());
        assertEquals("Power 7 of @", new ItemSpec("5,-1,7").describe());
        assertEquals("", new ItemSpec("5,-1,-1").describe());
        assertEquals("Variant: Frost", new ItemSpec("340,1,0").describe());
    }

    @Test
    public void codeMappingsGoBothWays() {
        for (int raw : new int[] {406, 407, 408, 409, 410, 411, 412, 413, 826, 827}) {
            assertEquals(raw, ItemSpec.fromCode(raw).toRaw());
        }
        assertEquals(199, ItemSpec.fromCode(406).getKind());
        assertEquals(-1, ItemSpec.fromCode(1).getKind());
        assertEquals(-1, new ItemSpec("5,0").toRaw());
    }

    @Test
    public void textPicksByTypeThenScale() {
        // A record of type 54 shows the value signed and grouped by thousands.
        assertEquals("Bonus +1,500", new ItemSpec("6,1500").text(0));
        assertEquals("Bonus -2", new ItemSpec("6,-2").text(0));
        assertEquals("the label of the record's group", "Rank 4: gold", new ItemSpec("7,4").text(2));
        assertNull(new ItemSpec("7,4").text(1));
        assertEquals("Rate 2.5", new ItemSpec("8,250").text(0));
        assertEquals("Power 250 of @", new ItemSpec("5,250").text(0));
    }

    @Test
    public void unitDropsKindsAndCopy() {
        Unit unit = new Unit();
        unit.dropList = "5,1;6,2,3";
        // Drops are split on semicolons and the third number of "6,2,3" is its max; an empty list
        // gives null, not an empty array.
        ItemSpec[] drops = unit.getDrops();
        assertEquals(2, drops.length);
        assertEquals(3, drops[1].getMax());
        unit.dropList = "";
        assertNull(unit.getDrops());

        assertTrue(unit.isIdle() && unit.isActive());
        unit.typeId = 1;
        // A new unit is idle and active; typeId 1 makes it neither, and copy() keeps typeId on a
        // separate object.
        assertFalse(unit.isIdle() || unit.isActive());
        Unit copy = unit.copy();
        assertNotSame(unit, copy);
        assertEquals(1, copy.typeId);
    }

    @Test
    public void checkReadyNeedsTimeAndPointsAndWarnsThePlayer() {
        InfoNotifier panel = App.getInstance().messagePanel;
        Unit unit = new Unit();
        unit.range = 10;
        Unit2 caster = new Unit2();
        caster.points = 10;
        caster.maxPoints = 20;
        // Range 10 against 10 points with no wait passes; a 60,000 delay after resetReadyTime
        // fails until readyTime is set to 0.
        assertTrue(unit.checkReady(caster));
        unit.delay = 60000;
        unit.resetReadyTime();
        assertFalse("not ready yet", unit.checkReady(caster));

        unit.readyTime = 0;
        caster.points = 5;
        Unit2.current = caster;
        Flags.showWarning = true;
        panel.text = null;
        // At 5 points the player is warned once while Flags.showWarning is true, and the check
        // clears that flag.
        assertFalse(unit.checkReady(caster));
        assertEquals(Constants.warningPrefix + " Archer", panel.text);
        assertFalse("warned once", Flags.showWarning);
        panel.text = null;
        unit.checkReady(caster);
        assertNull(panel.text);

        caster.maxPoints = 9;
        // maxPoints 9 is below range 10, so the player is warned every time, whatever showWarning
        // holds; a caster that isn't Unit2.current gets no warning.
        unit.checkReady(caster);
        assertEquals("too few points at most: always warned", Constants.warningPrefix + " Archer", panel.text);
        panel.text = null;
        Unit2.current = null;
        unit.checkReady(caster);
        assertNull("only the player is warned", panel.text);
    }

    @Test
    public void progressAndNameList() {
        Entry entry = new Entry();
        entry.goal = 3;
        GameContext.getInstance().entries = new Entry[] {entry};
        Progress progress = new Progress(0);
        progress.value = 2;
        // Progress 0 reads entry 0's goal of 3: value 2 falls short and 4 reaches it.
        assertFalse(progress.isReached());
        progress.value = 4;
        assertTrue(progress.isReached());

        NameList list = new NameList();
        assertFalse(list.isFullWithMatch());
        Cell2 cell = new Cell2();
        cell.name = "Ann";
        list.items.add(cell);
        assertTrue(list.contains("Ann"));
        assertFalse(list.containsName("Bob"));
        Unit2.current = new Unit2();
        Unit2.current.name = "Ann";
        // One item named Ann and a current player named Ann make isFullWithMatch true, where the
        // empty list gave false.
        assertTrue(list.isFullWithMatch());
        // Unit2.current is static, so it is cleared here to keep it out of other tests.
        Unit2.current = null;
    }

    static SortableEntry sortable(int priority, String name) {
        SortableEntry e = new SortableEntry();
        e.priority = (byte) priority;
        e.name = name;
        return e;
    }

    static SortedEntry sorted(boolean pinned, String key) {
        SortedEntry e = new SortedEntry();
        e.pinned = pinned;
        e.key = key;
        return e;
    }

    static String names(Vector v) {
        StringBuilder s = new StringBuilder();
        for (Object o : v) {
            s.append(o instanceof SortableEntry ? ((SortableEntry) o).name : o instanceof SortedEntry ? ((SortedEntry) o).key : ((ShortPair) o).describe()).append(';');
        }
        return s.toString();
    }

    @Test
    public void comparatorsOrderTheirEntries() {
        Vector v = new Vector(Arrays.asList(sortable(1, "b"), sortable(3, "c"), sortable(1, "a")));
        v.sort(SortableEntry.comparator);
        // Higher priority comes first and equal priorities go by name, so b, c, a sorts to c, a,
        // b.
        assertEquals("c;a;b;", names(v));
        v.sort(Unit.nameComparator);
        assertEquals("a;b;c;", names(v));

        v = new Vector(Arrays.asList(sorted(false, "a"), sorted(true, "b"), sorted(false, "c"), sorted(true, "d")));
        v.sort(SortedEntry.comparator);
        // Pinned entries come first, and within each group the keys run in reverse: d, b, then c,
        // a.
        assertEquals("d;b;c;a;", names(v));

        v = new Vector(Arrays.asList(ShortPair.of(3, 1), ShortPair.of(1, 2), ShortPair.of(2, 0)));
        v.sort(ShortPair.widthComparator);
        // widthComparator sorts by x and heightComparator sorts by y.
        assertEquals("1, 2;2, 0;3, 1;", names(v));
        v.sort(ShortPair.heightComparator);
        assertEquals("2, 0;3, 1;1, 2;", names(v));
    }
}
