/*
 * Shows a 230 by 150 message dialog: the title text is wrapped once to width 200 at construction,
 * and each paint draws a frame, an inset panel, then those lines.
 */
package unnamed;

public class MessageScreen3 extends Screen2 {
   private String[] labels;

   public MessageScreen3(String title, Context2 base ) {
      mode = 1;

      setSize(230, 150);
      context = base;
      labels = TextUtil.wrapLines( TextUtil.defaultFont, title, 200 );
      setStyle(Constants.DIALOG_STYLE,-7);
   }

  @Override
  public void paint( Canvas canvas ) {
      this.drawFrame(canvas, this.caption, this.header, this.width, this.height, Constants.FRAME_STYLE, (byte)2, this.drawMode);
        drawPanel(canvas, 6, 33, this.width - 12, this.height - 48,-11,55,56);

        // wrapped lines, centred vertically around the middle of the view
        for ( int i = 0 ; i < labels.length ; i++ )
      {
         // Rows step 12 apart, less half the block height; with 3 lines they sit at -18, -6 and 6
         // from innerHeight()/2 + 20.
         TextUtil.drawString(TextUtil.defaultFont, canvas, labels[i], 14,
               innerHeight() / 2 +20 + i * 12 -labels.length * 6, 0, 0xffffffff, 0xff000000 );
      }
   }

   @Override
   public void handleEvent( Cell cell, int x, int y ) {
      // Only cell 100 closes the dialog; other cells are ignored.
      if(cell.id == 100) this.close();
}

   @Override
   public void onCallback( int id, Object data, Component source ) {
   }

   @Override
   public void update() {
   }
}
