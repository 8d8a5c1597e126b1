/*
 * Drives move and effect code through its public steps. MoveOrder.advance walks a unit type's
 * cells, firing shots and queuing move events, then attaches or aims at the target. A MoveOrder
 * built for the idle cell sends a packet to a local socket. The tests also run Particle fading,
 * SpriteWave movement, OrbitSprite clamping and StepCounter easing. Unit types are registered by
 * id in the GameContext list, and shots and move events are read from the Board2 singleton. Both
 * survive between tests, so each test clears what it counts.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

public class MoveEffectsTest {
    /**
     * Builds a one-step Tile. The single spread value goes to both spreadX and spreadY.
     */
    static Tile tile(int heading, int damage, int offsetX, int offsetY, int speed, int spread) {
        Tile t = new Tile();
        t.heading = heading;
        t.damage = damage;
        t.offsetX = offsetX;
        t.offsetY = offsetY;
        t.speed = speed;
        t.spreadX = t.spreadY = spread;
        return t;
    }

    /**
     * Registers a Board3 type at typeId in the shared unitTypes list and returns a Unit of that
     * type. The steps form the type's only row of cells. A later call with the same id replaces
     * the earlier type.
     */
    static Unit command(int typeId, int width, int height, Tile... steps) {
        Board3 type = new Board3();
        type.width = width;
        type.height = height;
        type.cells = new Tile[][] {steps};
        // Growing with max never shrinks the list, so types set by other calls keep their slots.
        GameContext.getInstance().unitTypes.setSize(Math.max(GameContext.getInstance().unitTypes.size(), typeId + 1));
        GameContext.getInstance().unitTypes.set(typeId, type);
        Unit unit = new Unit();
        unit.typeId = (short) typeId;
        return unit;
    }

    /**
     * Places any Bounds2 and returns it, so construction and positioning fit in one expression.
     */
    static <T extends Bounds2> T at(T thing, int x, int y) {
        thing.setPosition(x, y);
        return thing;
    }

    /**
     * Describes the newest shot as damage, x, y and homing. lastElement throws on an empty list,
     * so callers must have fired at least once.
     */
    static String lastShot() {
        Shot shot = (Shot) Board2.getInstance().shots.lastElement();
        return shot.damage + " " + shot.x + " " + shot.y + " " + shot.homing;
    }

    @Test
    public void advancePlaysTheCellsThenAttachesTheStructure() {
        Board2 board = Board2.getInstance();
        board.moveEvents.clear();
        Cell3 unit = at(new Cell3(), 100, 100);
        Structure target = at(new Structure(), 100, 104);
        // Type 3 is 7 wide and 0 high. Its first cell turns to 90 and fires damage 4 at offset 2,
        // 3. Its second cell has speed 5 and spread 1, and the target lies only 4 away.
        MoveOrder order = new MoveOrder(command(3, 7, 0, tile(90, 4, 2, 3, 0, 0), tile(180, 0, 0, 0, 5, 1)), 0, unit, target);

        // The first advance plays cell one: heading 90, and a shot at 100 + 2, 100 + 3.
        order.advance();
        assertEquals(90, unit.heading);
        assertEquals("4 102 103 false", lastShot());
        // The second cell's move reaches the target at once, and the test expects nine queued move
        // events for it.
        order.advance();
        assertEquals("a move that lands at once is spread around the target", 9, board.moveEvents.size());
        // The third advance, past the last cell, attaches the unit to the structure and sets its
        // direction and state. Because the unit is engaged, the last shot is still the one from
        // cell one.
        order.advance();
        assertSame(unit, target.attached);
        assertEquals("2 1 3", target.dirX + " " + target.dirY + " " + target.state);
        assertEquals("engaged: no shot after the last cell", "4 102 103 false", lastShot());
    }

    @Test
    public void advanceBranches() {
        Board2 board = Board2.getInstance();
        board.moveEvents.clear();
        Cell3 unit = at(new Cell3(), 100, 100);
        // Mode 3 with a target far to the left is the other branch of advance.
        unit.mode = 3;
        Structure far = at(new Structure(), -100, 50);
        MoveOrder order = new MoveOrder(command(0x27, 7, 1, tile(0, 4, 2, 3, 5, 1)), 0, unit, far);
        // The expected shot lies at 98 = 100 - 2, not 102, and is homing.
        order.advance();
        assertEquals("4 98 103 true", lastShot());
        assertEquals(AngleMath.FLYING, ((AngleMath) board.moveEvents.get(0)).getResult().type);
        assertEquals(1, board.moveEvents.size());
        // Type 0x27 is special: its next advance empties the pending move events and sets the
        // target's direction to -2, -1.
        order.advance();
        assertEquals("type 0x27 drops the pending moves", 0, board.moveEvents.size());
        assertEquals("-2 -1", far.dirX + " " + far.dirY);

        // A plain Entity target: the expected final shot has damage 7, equal to the type width,
        // and lands on the entity's own position. Nothing is attached.
        Entity plain = at(new Entity(), 40, 50);
        order = new MoveOrder(command(5, 7, 0, tile(0, 0, 0, 0, 0, 0)), 0, unit, plain);
        order.advance();
        order.advance();
        assertEquals("an unengaged order fires at the end", "7 40 50 false", lastShot());
        assertNull(plain.attached);
    }

    @Test
    public void theIdleCellWithAPathSendsPacket20ForACellAnd61Otherwise() throws Exception {
        // Port 0 lets the system choose a free port. The server binds to loopback with a backlog
        // of 1.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            NetworkManager.getInstance().connect("127.0.0.1", server.getLocalPort());
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                Cell3 self = Cell3.getInstance();
                // No pending order and one queued path step make the shared cell idle with a path,
                // which is the case that sends a packet.
                self.pendingOrder = null;
                PathQueue.getQueue().add(ShortPair.of(1, 1));
                Cell3 other = new Cell3();
                other.id = 77;
                self.target = other;
                // Building the order is enough to send. The expected frame is command 20 and
                // length 6: a short type id of 9 (2 bytes) and the target's int id 77 (4 bytes).
                // The cell's target is cleared.
                new MoveOrder(command(9, 0, 0, tile(0, 0, 0, 0, 0, 0)), 0, self, other);
                assertNull(self.getTarget());
                assertEquals("20 6 9 77", in.readByte() + " " + in.readUnsignedShort() + " " + in.readShort() + " " + in.readInt());

                // With no target, the frame is command 61 and length 2, holding only the type id.
                // The order for a fresh Cell3 sends nothing, so only this frame may follow.
                new MoveOrder(command(9, 0, 0), 0, self, null);
                new MoveOrder(command(8, 0, 0), 0, new Cell3(), null);
                assertEquals("61 2 9", in.readByte() + " " + in.readUnsignedShort() + " " + in.readShort());
                assertEquals("nothing for a cell that is not idle", 0, in.available());
            } finally {
                // Closing the connection and emptying the path queue keeps the singletons from
                // leaking into other tests.
                NetworkManager.getInstance().close();
                PathQueue.getQueue().clear();
            }
        }
    }

    @Test
    public void particleFadesAndLeavesTheEntityList() {
        // Ticks until the particle removes itself from Entity.entities, giving up after 5 seconds.
        // Its lifetime must never go below 0 and ends at exactly 0.
        Particle particle = new Particle(new Entity());
        Entity.entities.add(particle);
        long end = System.currentTimeMillis() + 5000;
        while (Entity.entities.contains(particle) && System.currentTimeMillis() < end) {
            assertTrue(particle.lifetime >= 0);
            particle.tick();
        }
        assertFalse(Entity.entities.contains(particle));
        assertEquals(0, particle.lifetime);
    }

    @Test
    public void spriteWaveMovesOneItemAtATimeAndEndsByTheTickLimit() {
        // In mode 0 only item 0 moves at first, gaining a carry that grows by 2 each update. Item
        // 1 still reads 70 when item 0 reaches 100.
        SpriteWave wave = new SpriteWave(100, 0, 30, 2, (byte) 0, 2, 8);
        for (int i = 0; i < 4; i++) {
            wave.update();
        }
        assertEquals("carry grows 2, 4, 6, 8", 90, wave.getOffset(0));
        wave.update();
        assertEquals(100, wave.getOffset(0));
        assertEquals(70, wave.getOffset(1));
        for (int i = 0; i < 5; i++) {
            wave.update();
        }
        assertEquals(100, wave.getOffset(1));
        assertFalse(wave.active);

        // Step 50 in mode 3: item 1 is expected to stop at 113 rather than reach or pass item 0.
        wave = new SpriteWave(100, 0, 30, 50, (byte) 3, 2, 8);
        wave.update();
        wave.update();
        assertEquals(100, wave.getOffset(0));
        assertEquals("stops spacing past the previous item", 113, wave.getOffset(1));

        // Mode 6 moves nothing, and the wave stays active for 100 updates. The 101st update ends
        // it and leaves item 1 at 100.
        wave = new SpriteWave(100, 0, 30, 1, (byte) 6, 2, 8);
        for (int i = 0; i < 100; i++) {
            wave.update();
        }
        assertTrue("an unknown mode moves nothing", wave.active);
        wave.update();
        assertFalse(wave.active);
        assertEquals(100, wave.getOffset(1));

        // both constructors keep x and y; modes 4 and 5 move in from their side
        wave = new SpriteWave(100, 40, 30, 10, (byte) 4, 1, 8);
        wave.update();
        assertEquals("80 40", wave.getOffset(0) + " " + wave.getPosition(0));
        wave = new SpriteWave(100, 40, 30, 10, (byte) 5, 1);
        wave.update();
        assertEquals("120 40", wave.getOffset(0) + " " + wave.getPosition(0));
        // at the tick limit rows keep their line and clamped items stop beside the previous one
        wave = new SpriteWave(100, 0, 1000, 1, (byte) 0, 3, 8);
        SpriteWave clamped = new SpriteWave(100, 0, 1000, 1, (byte) 2, 3, 8);
        for (int i = 0; i <= 100; i++) {
            wave.update();
            clamped.update();
        }
        assertEquals("100 42", wave.getOffset(2) + " " + wave.getPosition(2));
        assertEquals(74, clamped.getOffset(2));
        // With zero items the first update deactivates the wave.
        wave = new SpriteWave(0, 0, 0, 1, (byte) 0, 0);
        wave.update();
        assertFalse("no items: nothing to move", wave.active);
    }

    @Test
    public void orbitSpriteStaysWithinRadius33OrDragsTheActorWithFlag12() {
        GameContext.getInstance().width = 800;
        GameContext.getInstance().height = 480;
        Actor actor = new Actor();
        actor.left = actor.top = 100;
        actor.setSize(20, 20);
        // The actor spans 100 to 120 on both axes, so its centre is 110, 110.
        OrbitSprite orbit = new OrbitSprite((byte) 0, 0, 0, 10, 10, 1, 1, actor);
        ConfigStore.getInstance().setFlag(12, false);
        // With flag 12 off, the sprite is clamped to 33 pixels from the centre. Aiming at 200, 110
        // gives 110 + 33 = 143 at heading 0. Aiming at 50, 50 gives about 23 on each axis, so 87,
        // 87 at heading 135.
        orbit.moveBy(200, 110);
        assertEquals("143 110 0", orbit.posX + " " + orbit.posY + " " + orbit.heading);
        orbit.moveBy(50, 50);
        assertEquals("87 87 135", orbit.posX + " " + orbit.posY + " " + orbit.heading);
        // 120, 90 is about 22 from the centre, inside the radius, so it is taken as is.
        orbit.moveBy(120, 90);
        assertEquals("inside the radius it stays put", 120, orbit.posX);

        // With flag 12 on, the sprite goes to the point and drags the actor along x instead. The
        // flag lives in the shared ConfigStore, hence the finally.
        ConfigStore.getInstance().setFlag(12, true);
        try {
            orbit.moveBy(200, 110);
            assertEquals("200 157 100 157", orbit.posX + " " + actor.left + " " + actor.top + " " + actor.sprite.x);
        } finally {
            ConfigStore.getInstance().setFlag(12, false);
        }
    }

    @Test
    public void stepCounterEasesByAQuarterAndReportsArrivalOnce() {
        Bounds2 bounds = new Bounds2();
        // Mode 2 eases bounds.x toward 10 with the expected sequence below. Arrival is reported on
        // the twelfth tick and never before.
        StepCounter counter = new StepCounter(bounds, (byte) 2, 10);
        int[] xs = new int[12];
        boolean arrived = false;
        for (int i = 0; i < 12; i++) {
            assertFalse(arrived);
            arrived = counter.tick();
            xs[i] = bounds.x;
        }
        assertEquals("[2, 4, 6, 7, 7, 8, 9, 9, 9, 9, 10, 10]", java.util.Arrays.toString(xs));
        assertTrue(arrived);
        // After arrival tick reports false again and the counter no longer needs ticking.
        assertFalse(counter.tick());
        assertFalse(counter.needsTick());

        bounds.x = 0;
        // Resetting to -1 from 0 must still move one step, because the shift floors instead of
        // rounding toward zero.
        counter.reset(-1);
        assertTrue(counter.needsTick());
        counter.tick();
        assertEquals("the shift floors", -1, bounds.x);

        Actor actor = new Actor();
        // Mode 0 works on y: one tick toward 8 moves the actor's y to 2 and leaves x at 0.
        counter = new StepCounter(actor, (byte) 0, 8);
        counter.tick();
        assertEquals("mode 0 moves the actor's y", 2, actor.y);
        assertEquals(0, actor.x);
    }
}
