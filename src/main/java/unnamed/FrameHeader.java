/*
 * Plain holder for a one-byte type and three short header fields.
 */
package unnamed;

public class FrameHeader {


   public byte type;
   public short flags;
   public short length;
   public short reserved;
}
