/*
 * Drives the game's dialogs with clicks and typed characters and checks where they lead: the
 * context left current, the notices set and the packets sent. connect() opens a server socket on a
 * free local port, points the shared NetworkManager at it and accepts the connection, so
 * received() can read what a dialog sent. The @After method disconnects and closes both sockets.
 * Tests that read packets carry a timeout, because received() blocks until data arrives.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ScreenStackTest.click;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.After;
import org.junit.Test;

public class DialogTest {
    final NetworkManager net = NetworkManager.getInstance();
    ServerSocket server;
    Socket peer;
    DataInputStream in;

    /** A game server on 127.0.0.1 that the dialogs' packets reach. */
    void connect() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        net.connect("127.0.0.1", server.getLocalPort());
        // The connection made by net.connect waits in the backlog, so accept() can take it
        // afterwards on this same thread.
        peer = server.accept();
        in = new DataInputStream(peer.getInputStream());
    }

    Packet received() throws IOException {
        // Reads one packet as it arrives: a command byte, a two-byte unsigned length from 0 to
        // 65,535, then that many data bytes.
        byte command = in.readByte();
        byte[] data = new byte[in.readUnsignedShort()];
        in.readFully(data);
        return new Packet(command, data);
    }

    @After
    public void disconnect() throws IOException {
        net.disconnect();
        // server is set only when the test called connect(), so tests without a network skip the
        // closing.
        if (server != null) {
            peer.close();
            server.close();
        }
    }

    static void type(WidgetContainer dialog, EditBox field, String text) {
        dialog.updateAll();
        // A press and release one pixel inside the field's top-left corner give it focus; the
        // editor must then take each character.
        dialog.mousePressed(field.posX + 1, field.posY + 1);
        dialog.mouseReleased(field.posX + 1, field.posY + 1);
        for (char c : text.toCharArray()) {
            assertTrue(dialog.sendCharToEditor(c));
        }
    }

    @Test
    public void messageScreenOkOpensTheMapOrLeavesTheCache() {
        Context2 ctx = MapScreen.create();
        GameContext.getInstance().setContext(ctx);
        // Starting with cacheEnabled false lets the test see the OK button turn it on.
        CacheManager.defaultCache = true;
        CacheManager.cacheEnabled = false;
        MessageScreen message = new MessageScreen();
        message.showMessage("one\ntwo", ctx);
        ctx.pushWidget(message);
        click(message, 1001);
        assertFalse(ctx.stack.contains(message));
        assertTrue(CacheManager.cacheEnabled);
        assertTrue(GameContext.getInstance().currentScreen instanceof MapScreen);
        assertNotSame(ctx, GameContext.getInstance().currentScreen);

        Context2 map = GameContext.getInstance().currentScreen;
        CacheManager cache = new CacheManager();
        GameContext.getInstance().setContext(cache);
        message.showMessage("again", cache);
        cache.pushWidget(message);
        click(message, 1001);
        assertFalse("OK closes it over the cache manager too", cache.stack.contains(message));
        assertSame("OK pops the cache manager", map, GameContext.getInstance().currentScreen);
    }

    @Test(timeout = 10000)
    public void messageScreen2SendsOnEnterAndClosesOnOk() throws IOException {
        connect();
        Context2 ctx = MapScreen.create();
        Board2.getInstance().statusText = "busy";
        MessageScreen2 message = new MessageScreen2("please wait", ctx);
        ctx.pushWidget(message);
        // Pushing the message sends command -89 and clears Board2's status text before any button
        // is clicked.
        assertEquals(-89, received().command);
        assertEquals("", Board2.getInstance().statusText);
        // Button 100 closes it and leaves ctx itself as the current context.
        click(message, 100);
        assertSame(ctx, ctx.getCurrent());
    }

    @Test
    public void messageScreen3ClosesOnItsOkButton() {
        Context2 ctx = MapScreen.create();
        MessageScreen3 message = new MessageScreen3("done", ctx);
        ctx.pushWidget(message);
        click(message, 100);
        assertSame(ctx, ctx.getCurrent());
    }

    @Test(timeout = 10000)
    public void profileMenuSendsTheTypedText() throws IOException {
        connect();
        Context2 ctx = MapScreen.create();
        ProfileMenu menu = new ProfileMenu(ctx);
        ctx.pushWidget(menu);
        menu.updateAll();
        type(menu, (EditBox) menu.children.firstElement(), "hello");
        click(menu, 100);
        Packet sent = received();
        // The packet holds command -123, then the byte -93, then the typed text as a string.
        assertEquals(-123, sent.command);
        assertEquals(-93, sent.readByte());
        assertEquals("hello", sent.readString());

        // a text the packet can't hold fails the send, which the notice tells
        ((EditBox) menu.children.firstElement()).setText("x".repeat(70000));
        // 70,000 characters is more than the 65,535 bytes that the two-byte length read by
        // received() can state.
        click(menu, 100);
        assertEquals(Level.sendErrorText, GameContext.getInstance().messageBox.text);
    }

    @Test(timeout = 10000)
    public void inputPanelSendsItsFieldUnderTheItemId() throws IOException {
        connect();
        Context2 ctx = MapScreen.create();
        // The panel pushed with byte 7 sends its field's text under command 7, and button 190 also
        // empties the field.
        ctx.pushPanel("sword", null, (byte) 7);
        InputPanel panel = (InputPanel) ctx.getCurrent();
        panel.updateAll();
        type(panel, panel.getInputField(), "12");
        click(panel, 190);
        Packet sent = received();
        assertEquals(7, sent.command);
        assertEquals("12", sent.readString());
        assertEquals("", panel.getInputField().getText());
    }

    @Test
    public void menuPanelClosesEntersAndEquips() {
        Screen parent = new Screen() { };
        MenuPanel enter = new MenuPanel(0, 0, 200, parent, "a b c", true, true, true);
        parent.addChild(enter);
        parent.updateAll();
        click(parent, 3001);
        assertTrue(TradeWidget.getInstance().entered);
        assertFalse(parent.children.contains(enter));

        // equipped is a counter on the shared TradeWidget, so the check compares it with its value
        // before this click.
        int equipped = TradeWidget.getInstance().equipped;
        MenuPanel equip = new MenuPanel(0, 0, 200, parent, "a b c", true, true, true);
        parent.addChild(equip);
        parent.updateAll();
        click(parent, 3000);
        assertEquals(equipped + 1, TradeWidget.getInstance().equipped);

        MenuPanel plain = new MenuPanel(0, 0, 200, parent, "a b c", true, true, false);
        // With the last constructor flag false, the panel is 74 high and has 3 children.
        assertEquals("no button row without bteAvailable", 74, plain.height);
        assertEquals(3, plain.getChildren().size());
    }

    @Test
    public void lettersGoIntoTheFlagAndOthersWarn() {
        Flags flags = new Flags(2);
        Screen owner = new Screen() { };
        KeyEvent box = Flags.textCells(flags)[1];
        owner.addChild(box);
        box.focused = true;
        owner.sendCharToEditor('q');
        assertEquals(17, Flags.shortValues(flags)[1]);
        assertEquals("Q", box.getText());
        assertEquals("Q", Renderer3.flagText);

        // A digit leaves the stored 17 as it was and puts the not-a-letter message on the warning
        // notice.
        owner.sendCharToEditor('7');
        assertEquals(17, Flags.shortValues(flags)[1]);
        assertEquals(Constants.notLetterMessage, WarningNotifier.instance().text);
    }
}
