package unnamed;

public class SlotBoard {
   /**
    * Press point recorded by indexAt; moveSprite and the drop branch of dropAt move sprites by the
    * distance from this point.
    */
   private int originX;
   private int originY;
   public ShortPair primaryTile;
   public ShortPair secondaryTile;
   public Cell[] cells;
   /**
    * -1 means no cell is selected; indexAt sets it on a hit, and takeAt and the outside branch of
    * dropAt reset it to -1.
    */
   public short selectedIndex;
   /**
    * dropAt ignores a release closer to the press point than this on both axes; the default is 5.
    */
   private int tolerance;

   public SlotBoard() {
      this.selectedIndex = -1;
      this.tolerance = 5;
   }

   /**
    * A null sprite means the selected cell's sprite; for example, a press at (10,10) and a move to
    * (25,12) passes (15,2) to moveTo.
    */
   public void moveSprite(BaseSprite sprite, int x, int y) {
      try {
         if (sprite == null) {
            // With no selection the index is -1, so the array access throws and the catch makes
            // the call do nothing.
            Cell cell = this.cells[this.selectedIndex];
            if (cell != null && cell.sprite != null) {
               cell.sprite.moveTo(x - this.originX, y - this.originY);
            }
         } else {
            sprite.moveTo(x - this.originX, y - this.originY);
         }
      } catch (Exception ignored) {
      }
   }

   public boolean isReady(int index) {
      // The time check reads the cell only when index equals the selection, so unselected indexes
      // never touch the array.
      return this.selectedIndex == index && Clock.now() - this.cells[index].touchedAt >= 100L;
   }

   public Cell takeAt(int x, int y) {
      Cell taken = null;

      try {
         if (this.cells[this.selectedIndex] != null) {
            if (this.cells[this.selectedIndex].sprite != null) {
               // When the cell's group and kind match its sprite's, the point is taken relative to
               // the cell's corner; otherwise the cell's offsets shift that corner.
               if (this.cells[this.selectedIndex].group() == this.cells[this.selectedIndex].sprite.group && this.cells[this.selectedIndex].kind() == this.cells[this.selectedIndex].sprite.kind) {
                  this.cells[this.selectedIndex].sprite.place(x - this.cells[this.selectedIndex].left, y - this.cells[this.selectedIndex].top);
               } else {
                  this.cells[this.selectedIndex].sprite.place(x - (this.cells[this.selectedIndex].left - this.cells[this.selectedIndex].offsetX), y - (this.cells[this.selectedIndex].top - this.cells[this.selectedIndex].offsetY));
               }
            }

            // The cell is returned only if the release stays inside its bounds; the sprite is
            // placed either way.
            if (Clock.contains(this.cells[this.selectedIndex].left, this.cells[this.selectedIndex].top, this.cells[this.selectedIndex].width, this.cells[this.selectedIndex].height, x, y)) {
               taken = this.cells[this.selectedIndex];
            }

            this.cells[this.selectedIndex].touchedAt = 0L;
         }

         // Selection is cleared whether or not the cell was taken; with no selection the access
         // throws first and null is returned.
         this.selectedIndex = -1;
      } catch (Exception ignored) {
      }

      return taken;
   }

   public Cell dropAt(int x, int y) {
      Cell dropped = null;

      try {
         if (this.cells[this.selectedIndex] != null) {
            if (Clock.contains(this.cells[this.selectedIndex].left, this.cells[this.selectedIndex].top, this.cells[this.selectedIndex].width, this.cells[this.selectedIndex].height, x, y)) {
               // movements smaller than the tolerance on both axes are ignored
               if (Clock.abs(x - this.originX) < this.tolerance && Clock.abs(y - this.originY) < this.tolerance) {
                  // With the press at (10,10), a release at (13,14) returns null and keeps the
                  // selection, while (16,14) goes on because 6 is not below 5.
                  return dropped;
               }

               dropped = this.cells[this.selectedIndex];
               if (dropped.sprite != null) {
                  dropped.sprite.moveTo(x - this.originX, y - this.originY);
               }
            } else {
               // A release outside the cell places the sprite, clears the press time and
               // selection, and returns null.
               if (this.cells[this.selectedIndex].sprite != null) {
                  this.cells[this.selectedIndex].sprite.place(x - this.cells[this.selectedIndex].left, y - this.cells[this.selectedIndex].top);
               }

               this.cells[this.selectedIndex].touchedAt = 0L;
               this.selectedIndex = -1;
            }
         }
      } catch (Exception ignored) {
      }

      return dropped;
   }

   // selects the first cell containing the point and records the press origin
   public short indexAt(int x, int y) {
      this.selectedIndex = -1;
      this.originX = x;
      this.originY = y;

      for(int index = 0; index < this.cells.length; ++index) {
         if (this.cells[index] != null) {
            if (Clock.contains(this.cells[index].left, this.cells[index].top, this.cells[index].width, this.cells[index].height, x, y)) {
               this.selectedIndex = (short)index;
               this.cells[index].touchedAt = Clock.now();
               if (this.cells[index].sprite != null) {
                  // Same offset rule as takeAt, and the sprite is highlighted only in the
                  // non-matching case.
                  if (this.cells[index].group() == this.cells[index].sprite.group && this.cells[index].kind() == this.cells[index].sprite.kind) {
                     this.cells[index].sprite.snap(x - this.cells[index].left, y - this.cells[index].top);
                     this.cells[this.selectedIndex].sprite.highlighted = false;
                  } else {
                     this.cells[index].sprite.snap(x - (this.cells[index].left - this.cells[index].offsetX), y - (this.cells[index].top - this.cells[index].offsetY));
                     this.cells[this.selectedIndex].sprite.highlighted = true;
                  }
               }
               break;
            }

            // Only cells before the hit have their press time cleared, because the loop breaks at
            // the first hit.
            this.cells[index].touchedAt = 0L;
         }
      }

      return this.selectedIndex;
   }
}
