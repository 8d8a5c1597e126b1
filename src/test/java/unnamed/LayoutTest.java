/*
 * Pins layout and helper behaviour with JUnit: anchor modes measuring a node, StateHolder defaults
 * and reset, CenteredSprite placement, scaling of logical coordinates to the back buffer, an
 * action handing itself back to its owner, and ServerGroup wrapping text. The tests share static
 * state: the StateHolder instance, Config2.defaultTheme, the Gdx.graphics and Gdx.gl fields and
 * the GameContext singleton. Only the Gdx fields are put back afterwards. The new theme and the
 * changed screen width stay in place for any later test.
 */
package unnamed;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Vector;
import org.junit.Test;

public class LayoutTest {
    /**
     * Builds a Node through its declared constructor that takes a Board, then gives it a Unit2 of
     * the given size so that the anchor modes have a width and a height to read.
     */
    static Node node(int width, int height) throws Exception {
        Constructor<Node> make = Node.class.getDeclaredConstructor(Board.class);
        // setAccessible lets newInstance call the constructor whatever its access modifier is.
        make.setAccessible(true);
        Node node = make.newInstance(new Board());
        node.unit = new Unit2();
        node.unit.setSize(width, height);
        return node;
    }

    @Test
    public void anchorModesMeasureTheNodeAndFixedLengthsIgnoreIt() throws Exception {
        Node node = node(40, 30);
        assertEquals(40f, AnchorMode.LEFT.measure(node), 0);
        assertEquals(30f, AnchorMode.TOP.measure(node), 0);
        // CENTER is expected to report the width and FILL the height, so the test node's 40 and 30
        // tell the two apart.
        assertEquals("CENTER falls back to the full width", 40f, AnchorMode.CENTER.measure(node), 0);
        assertEquals("FILL falls back to the height", 30f, AnchorMode.FILL.measure(node), 0);
        // RIGHT and FixedLength must never touch the node: a null node gives 0 and 7.
        assertEquals(0f, AnchorMode.RIGHT.measure(null), 0);
        assertEquals(7f, new AnchorMode.FixedLength(7).measure(null), 0);
    }

    @Test
    public void stateHoldersShareDefaultsThatANewThemeRebuilds() {
        // getInstance hands out one cached holder until the default theme is replaced.
        StateHolder shared = StateHolder.getInstance();
        assertSame(shared, StateHolder.getInstance());
        StateHolder holder = new StateHolder();
        assertSame(AnchorMode.LEFT, holder.anchor);
        assertSame(AnchorMode.ZERO, holder.tredenary);
        // Joining three fields into one string checks sizeMode 1, enabled null and state -1 in a
        // single assertion.
        assertEquals("1 null -1", holder.sizeMode + " " + holder.enabled + " " + holder.state);

        holder.anchor = AnchorMode.FILL;
        holder.state = 4;
        holder.active = true;
        holder.count = 3;
        // reset puts anchor, state and active back to their defaults but keeps count, so 3
        // survives.
        holder.reset();
        assertSame(AnchorMode.LEFT, holder.anchor);
        assertEquals("count stays", "-1 false 3", holder.state + " " + holder.active + " " + holder.count);

        Config2.defaultTheme = new Theme();
        assertNotSame("a new theme rebuilds the defaults", shared, StateHolder.getInstance());
    }

    @Test
    public void centeredSpriteCentresTheMeasuredContent() {
        Skin skin = new Skin();
        Skin[] seen = new Skin[1];
        // Stub target that records the style it was handed and always reports 40 x 10 bounds.
        Game target = (content, style, w, h) -> {
            seen[0] = style;
            return new Shape.Bounds(40, 10);
        };
        CenteredSprite sprite = new CenteredSprite(target, 5f, 7f, skin);
        // For a 100 x 30 area the expected place is 35, 10. The size is the stub's 40 x 10, and
        // pressed follows the third argument.
        sprite.layout(100, 30, true);
        assertSame(skin, seen[0]);
        assertEquals("35 10 40 10 true", sprite.posX + " " + sprite.posY + " " + sprite.width + " " + sprite.height + " " + sprite.pressed);
        // A second layout with the same inputs must not shift the sprite, so placement does not
        // build on the last result.
        sprite.layout(100, 30, true);
        assertEquals("the same place again", 35, sprite.posX);
        // Once fixedX is set it is used as posX instead of the centred value, even in a 20-wide
        // area.
        sprite.fixedX = 3;
        sprite.layout(20, 30, false);
        assertEquals("3 false", sprite.posX + " " + sprite.pressed);

        // With the default font as target, width and height come from the font's measures of the
        // content. Because both offsets are 0 here, posX is plain (200 - width) / 2.
        CenteredSprite text = new CenteredSprite(CharLookup.defaultFont, 0f, 0f, skin);
        text.content = "hello";
        text.layout(200, 40, false);
        assertEquals(CharLookup.defaultFont.stringWidth("hello"), text.width);
        assertEquals(CharLookup.defaultFont.height(), text.height);
        assertEquals((200 - text.width) / 2, text.posX);
    }

    @Test
    public void logicalCoordinatesScaleOnlyWhenTheSizesDiffer() {
        // Logical size is 720 x 1280 and back buffer is 1080 x 1920, a ratio of 1.5 on both axes.
        int[] size = {720, 1280, 1080, 1920};
        Vector calls = new Vector();
        // The Graphics proxy answers the four size queries from the array, so the back-buffer size
        // can change mid-test. Every other method returns null.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Graphics.class},
                (p, m, a) -> m.getName().equals("getWidth") ? size[0] : m.getName().equals("getHeight") ? size[1]
                        : m.getName().equals("getBackBufferWidth") ? size[2] : m.getName().equals("getBackBufferHeight") ? size[3] : null);
        // The GL proxy draws nothing and records each call's name and arguments for the final
        // comparison.
        Gdx.gl = (GL20) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {GL20.class},
                (p, m, a) -> {
                    calls.add(m.getName() + java.util.Arrays.toString(a));
                    return null;
                });
        try {
            // 100 * 1.5 = 150 exactly, and 3 * 1.5 = 4.5 is expected to come back as 4, so the
            // result is truncated.
            assertEquals(150, LogicalScaleHelper.scaleX(100));
            assertEquals(4, LogicalScaleHelper.scaleY(3));
            // Expected to become glViewport(15, 30, 150, 300). The region call below becomes
            // glScissor(3, 3, 6, 6).
            LogicalScaleHelper.setScaledBounds(10, 20, 100, 200);
            LogicalScaleHelper.setScaledRegion(2, 2, 4, 4);
            // With back buffer and logical sizes equal, the next viewport call is expected to pass
            // the raw 10, 20, 100, 200.
            size[2] = 720;
            size[3] = 1280;
            LogicalScaleHelper.setScaledBounds(10, 20, 100, 200);
            assertEquals("[glViewport[15, 30, 150, 300], glScissor[3, 3, 6, 6], glViewport[10, 20, 100, 200]]", calls.toString());
        } finally {
            // Clearing the static Gdx fields keeps the proxies out of other tests.
            Gdx.graphics = null;
            Gdx.gl = null;
        }
    }

    @Test
    public void anActionGoesBackToItsOwnerOnceAndIsNamedByItsClass() {
        MoveAction action = new MoveAction();
        Owner owner = new Owner();
        action.setOwner(owner);
        Delegate first = new Delegate();
        action.setCurrent(first);
        // A second non-null delegate leaves the target at the first one.
        action.setCurrent(new Delegate());
        assertSame("only the first delegate becomes the target", first, action.target);
        // A null current releases the action: it joins the owner's free list and its target is
        // cleared. The second null below adds nothing more.
        action.setCurrent(null);
        assertEquals(1, owner.free.size());
        assertNull("reset on release", action.target);
        action.setCurrent(null);
        assertEquals(1, owner.free.size());
        // The name is the class name without its Action suffix: MoveAction gives Move.
        assertEquals("Move", action.toString());
    }

    @Test
    public void serverGroupSplitsItsTextToTheScreenWidthLess120() {
        // With a screen width of 220 every wrapped line must fit in 220 - 120 = 100 pixels of the
        // default font.
        GameContext.getInstance().screenWidth = 220;
        String text = "one two three four five six seven eight nine ten";
        // A SlotArray source gives mode 0. A plain Vector keeps the given mode 4.
        ServerGroup group = new ServerGroup(new SlotArray(), text, (byte) 4);
        assertEquals(0, group.mode);
        assertTrue(group.entries.size() > 1);
        for (Object line : group.entries) {
            assertTrue(CharLookup.defaultFont.stringWidth((String) line) <= 100);
        }
        assertEquals(4, new ServerGroup(new Vector(), text, (byte) 4).mode);
    }
}

/**
 * Smallest concrete BaseAction: apply always reports done, so the tests exercise only the owner
 * and target handling of BaseAction.
 */
class MoveAction extends BaseAction {
    @Override
    public boolean apply(float delta) {
        return true;
    }
}
