/*
 * Tests the Context2 widget stack built by MapScreen.create. The stack keeps one widget per mode
 * and handles dialogs, negative action codes, text input, pointer press, drag and release,
 * edit-box focus and transitions. Pointer tests use click, which lays widgets out and presses
 * inside a cell found by id. Paint tests render into a 200 x 200 window and compare pixels.
 */
package unnamed;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.ScreenUtils;
import java.nio.ByteBuffer;
import org.junit.Test;

public class ScreenStackTest {
    static Context2 context() {
        return MapScreen.create();
    }

    /** Presses and releases on the cell with this id, the way the window hands the pointer on. */
    static void click(WidgetContainer target, int id) {
        // Widgets are laid out first so that cell positions are current. The search starts with
        // the container itself and then goes through its children from last to first. The press
        // lands one pixel inside the cell's top-left corner, and the test fails if no cell has the
        // id.
        target.updateAll();
        for (int i = target.children.size(); i >= 0; --i) {
            Component owner = i == target.children.size() ? target : (Component) target.children.elementAt(i);
            for (int j = 0; owner.grid != null && j < owner.grid.cells.length; ++j) {
                Cell cell = owner.grid.cells[j];
                if (cell.id == id) {
                    target.mousePressed(owner.posX + cell.left + 1, owner.posY + cell.top + 1);
                    target.mouseReleased(owner.posX + cell.left + 1, owner.posY + cell.top + 1);
                    return;
                }
            }
        }
        fail("no cell " + id);
    }

    /** Paints the context's stack in the 200 x 200 window (GL thread): its RGBA pixels, top row first. */
    static int[] painted(Context2 ctx) {
        Canvas canvas = new Canvas();
        canvas.begin(200, 200);
        ctx.paintAll(canvas);
        canvas.end();
        int[] pixels = new int[200 * 200];
        // Reads back the window's frame buffer, flipped so that the top row comes first, as one
        // int per pixel.
        ByteBuffer.wrap(ScreenUtils.getFrameBufferPixels(0, 0, 200, 200, true)).asIntBuffer().get(pixels);
        return pixels;
    }

    @Test
    public void theStackKeepsTheContextAndOneWidgetPerMode() {
        Context2 ctx = context();
        assertSame(ctx, ctx.getCurrent());
        TextInput first = ctx.pushText("first");
        TextInput second = ctx.pushText("second");
        // A second text input of the same mode replaces the first rather than stacking on it.
        assertFalse("same mode replaces", ctx.stack.contains(first));
        assertSame(second, ctx.getCurrent());

        ctx.showDialog();
        assertTrue(ctx.getCurrent() instanceof Dialog2);
        ctx.removeCurrentDialog();
        assertSame(second, ctx.getCurrent());
        // removeCurrentDialog only removes a dialog on top, so a second call leaves the text
        // input.
        ctx.removeCurrentDialog();
        assertSame("only a dialog on top goes", second, ctx.getCurrent());

        boolean[] left = new boolean[1];
        // A mode 5 screen that records onLeave: replacing it with a text input must call onLeave
        // and take it off the stack.
        Screen five = new Screen() {
            { mode = 5; }
            @Override
            public void onLeave() { left[0] = true; }
        };
        ctx.pushWidget(five);
        ctx.pushText("third");
        assertTrue(left[0]);
        assertFalse(ctx.stack.contains(five));

        // -5 leaves only the context on top, and -1 leaves a stack of one.
        ctx.handleActionFrom(-5, null, null);
        assertSame(ctx, ctx.getCurrent());
        ctx.handleActionFrom(-1, null, null);
        assertEquals(1, ctx.stack.size());
    }

    @Test
    public void actionCodesWorkTheStack() {
        Context2 ctx = context();
        Screen one = new Screen() { { mode = 1; } };
        ctx.pushWidget(one);
        // -4 is expected to clear mode 3 only, so the mode 1 screen stays. -6 returns to the
        // context.
        ctx.handleActionFrom(-4, null, null);
        assertSame("-4 clears mode 3 only", one, ctx.getCurrent());
        ctx.handleActionFrom(-6, null, null);
        assertSame(ctx, ctx.getCurrent());

        Font font = new Font(2);
        font.glyphs = Constants.glyphTable;
        font.codes = new short[10];
        // -8 with a font pushes a Transition, and -7 with that transition removes it.
        ctx.handleActionFrom(-8, font, null);
        assertTrue(ctx.getCurrent() instanceof Transition);
        ctx.handleActionFrom(-7, ctx.getCurrent(), null);
        assertSame(ctx, ctx.getCurrent());
        assertEquals("index 7 keeps its code", 881, WidgetContainer.createWindow(-1, 0, 2, ctx, 2).font.codes[7]);
    }

    @Test
    public void anInputHandsItsButtonAndTextToTheContext() {
        Object[] got = new Object[2];
        // This subclass records the id and data of the event the input sends.
        Context2 ctx = new MapScreen() {
            @Override
            public void handleEventFrom(int id, Object data, Component source) {
                got[0] = id;
                got[1] = data;
            }
        };
        ctx.pushImageInput(null);
        TextInput input = (TextInput) ctx.getCurrent();
        // Clicking cell -11 prepares the input for typing. Button 10004 then sends its id and the
        // typed text, and closes the input.
        click(input, -11);
        assertTrue(input.sendCharToEditor('h'));
        input.sendCharToEditor('i');
        click(input, 10004);
        assertEquals(10004, got[0]);
        assertEquals("hi", got[1]);
        assertSame("the input closed", ctx, ctx.getCurrent());
    }

    @Test
    public void pressDragAndReleaseGoThroughTheCells() throws Throwable {
        GameContext.getInstance().setViewport(0, 200, 200);
        Context2 ctx = context();
        Screen screen = new Screen() { };
        screen.setPosition(0, 0);
        screen.setSize(300, 300);
        ctx.pushWidget(screen);
        String text = "";
        for (int i = 0; i < 40; ++i) {
            text += "word" + i + " ";
        }
        // Forty words in a panel 120 wide wrap into many lines, enough to scroll.
        MenuPanel panel = new MenuPanel(10, 10, 120, screen, text, false, false, false);
        screen.addChild(panel);
        screen.updateAll();
        // The cursor sprite of the second cell records the drag as topOffset.
        BaseSprite cursor = panel.grid.cells[1].sprite;

        // A move of 2, 3 from the press is under the drag tolerance. Moving 20 up starts dragging
        // the panel, and the next move leaves topOffset at 30, the total distance from the press.
        screen.mousePressed(40, 60);
        screen.mouseMoved(42, 57);
        assertNull("under the tolerance nothing is dragged", screen.pressedTarget);
        screen.mouseMoved(40, 40);
        assertSame(panel, screen.pressedTarget);
        screen.mouseMoved(40, 30);
        assertEquals(30, cursor.topOffset);
        screen.mouseReleased(40, 30);
        assertNull(screen.pressedTarget);

        // the text moved up with the drag; a ten-line panel shows its tenth line
        Context2 ten = context();
        ten.addChild(new MenuPanel(0, 0, 200, ten, "1\n2\n3\n4\n5\n6\n7\n8\n9\n10", true, true, true));
        int[][] shown = new int[3][];
        TextureTest.inWindow(200, 200, () -> {
            shown[0] = painted(ctx);
            cursor.topOffset = 0;
            shown[1] = painted(ctx);
            shown[2] = painted(ten);
        });
        // Pixels during the drag match those painted without it 30 rows lower, so the text moved
        // up by the drag.
        for (int y = 35; y < 85; ++y) {
            for (int x = 10; x < 85; ++x) {
                assertEquals(x + "," + y, shown[1][(y + 30) * 200 + x], shown[0][y * 200 + x]);
            }
        }
        boolean tenth = false;
        // Bright pixels in rows 122 to 135 are taken as the tenth line being drawn.
        for (int y = 122; y < 136; ++y) {
            for (int x = 5; x < 40; ++x) {
                tenth |= shown[2][y * 200 + x] >>> 24 > 200;
            }
        }
        assertTrue(tenth);

        // Cell 2001 is the panel's close control.
        click(screen, 2001);
        assertFalse("close takes the panel away", screen.children.contains(panel));

        // a press on the screen's own cell drops the drag target, the first child too
        Screen owner = new Screen() {
            @Override
            public java.util.Vector getControls() {
                java.util.Vector cells = new java.util.Vector();
                cells.addElement(new Cell(0, 0, 0, 300, 300, 0, this));
                return cells;
            }
        };
        owner.setSize(300, 300);
        MenuPanel dragged = new MenuPanel(150, 150, 80, owner, "x", false, false, false);
        owner.addChild(dragged);
        owner.dragTarget = dragged;
        owner.updateAll();
        owner.mousePressed(5, 5);
        assertFalse(owner.children.contains(dragged));
    }

    @Test
    public void focusMovesToTheNextEditBoxAndWraps() {
        Context2 ctx = context();
        // A click inside the label focuses it. focusNext with no other edit box leaves no box
        // focused.
        EditBox a = ctx.addLabel(0, 0, 50, "", ctx, 0);
        ctx.updateAll();
        ctx.mousePressed(5, 5);
        assertTrue(a.focused);
        ctx.focusNext();
        assertFalse("no other edit box: nothing keeps the focus", a.focused);

        EditBox b = ctx.addLabel(0, 40, 50, "", ctx, 0);
        a.focused = true;
        // -11 moves focus from a to b. Typed characters then go only to b, and the backspace
        // deletes the x.
        ctx.handleActionFrom(-11, null, null);
        assertTrue(b.focused);
        ctx.sendCharToEditor('x');
        ctx.sendCharToEditor('\b');
        ctx.sendCharToEditor('y');
        assertEquals("y", b.getText());
        assertEquals("", a.getText());
    }

    @Test
    public void aTransitionEasesBackAndIsDroppedOnArrival() throws Throwable {
        GameContext.getInstance().setViewport(0, 200, 200);
        Context2 ctx = context();
        // mid-slide the buttons stand on their screen: 50 right, where nothing stood before
        Screen screen = new Screen() { };
        screen.setSize(100, 100);
        screen.addButton("OK", 1);
        ctx.pushWidget(screen);
        int[][] shown = new int[2][];
        TextureTest.inWindow(200, 200, () -> {
            shown[0] = painted(ctx);
            // During a slide of 50, the pixel at x 25 on row 80 before the slide is expected at x
            // 125.
            screen.setTransition(50, (byte) 0);
            shown[1] = painted(ctx);
        });
        assertEquals(shown[0][80 * 200 + 25], shown[1][80 * 200 + 125]);

        // setTransition offsets the context at once, to -40. Each updateFrame eases it back, and
        // on arrival x is 0 and the transition is dropped. The 100-frame cap keeps a stuck
        // transition from looping forever.
        ctx.setTransition(40, (byte) 1);
        assertEquals(-40, ctx.x);
        for (int i = 0; i < 100 && ctx.transition != null; ++i) {
            ctx.updateFrame();
        }
        assertNull(ctx.transition);
        assertEquals(0, ctx.x);
    }
}
