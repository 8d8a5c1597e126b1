/*
 * Pairs either a SlotArray or a plain Vector with text that CharLookup.split wraps into lines,
 * plus a mode byte.
 */
package unnamed;

import java.util.Vector;

public class ServerGroup {
   public SlotArray server;
   public Vector entries;
   public byte mode;
   public Vector list;

   public ServerGroup(SlotArray server, String text, byte mode) {
      super();
      this.server = server;
      // The wrap width is the screen width minus 120, so a 240-wide screen wraps the text to 120.
      this.entries = CharLookup.split(CharLookup.defaultFont, text, GameContext.getInstance().screenWidth - 120);
      this.mode = 0;
   }

   public ServerGroup(Vector list, String text, byte mode) {
      super();
      this.list = list;
      this.entries = CharLookup.split(CharLookup.defaultFont, text, GameContext.getInstance().screenWidth - 120);
      this.mode = mode;
   }

}
