package unnamed;

import java.util.Vector;

public class Polygon {
   public short minX;
   public short minY;
   public short maxX;
   public short maxY;
   public ShortPair[] vertices;

   // A point counts as inside when it lies on the non-positive side of every edge;
   // any failure while reading the vertices also counts as outside.
   private static boolean isInsideConvex(int x, int y, ShortPair[] points) {
      int[] end;
      int[] edge;
      int[] start;
      int[] pointToEnd;
      // Only edges from each vertex to the next are tested, so the closing edge exists only if the
      // last vertex repeats the first. With fewer than two vertices no edge is tested and every
      // point counts as inside.
      for(int i = 0; i < points.length - 1; ++i) {
         try {
            start = new int[]{points[i].x, points[i].y};
            end = new int[]{points[i + 1].x, points[i + 1].y};
            edge = new int[end.length];

            int j;
            for(j = 0; j < start.length; ++j) {
               edge[j] = end[j] - start[j];
            }

            pointToEnd = new int[]{end[0] - x, end[1] - y};

            int cross = edge[0] * pointToEnd[1] - edge[1] * pointToEnd[0];
            if (cross > 0) {
               return false;
            }
         } catch (Exception e) {
            return false;
         }
      }

      return true;
   }

   public Vector findIntersections(ShortPair from, ShortPair to) {
      Vector result = new Vector();

      // Hits are collected in edge order, at most one per edge.
      for(int i = 0; i < this.vertices.length - 1; ++i) {
         ShortPair hit = StringUtil.intersectSegments(from, to, this.vertices[i], this.vertices[i + 1]);
         if (hit != null) {
            result.add(hit);
         }
      }

      return result;
   }

   public boolean containsPoint(int x, int y) {
      return isInsideConvex(x, y, this.vertices);
   }

   @Override
   public Object clone() {
      return this.copy();
   }

   public ShortPair firstIntersection(ShortPair from, ShortPair to) {
      // Returns the hit on the lowest-index edge, which need not be the one nearest to from.
      for(int i = 0; i < this.vertices.length - 1; ++i) {
         ShortPair hit = StringUtil.intersectSegments(from, to, this.vertices[i], this.vertices[i + 1]);
         if (hit != null) {
            return hit;
         }
      }

      return null;
   }

   public Polygon copy() {
      Polygon result = new Polygon();
      result.minX = this.minX;
      result.minY = this.minY;
      result.maxX = this.maxX;
      result.maxY = this.maxY;
      // Each vertex becomes a new ShortPair carrying only its position, so moving a copied vertex
      // leaves this polygon unchanged. The bounds are copied as they are, not recomputed.
      result.vertices = new ShortPair[this.vertices.length];

      for(int i = 0; i < this.vertices.length; ++i) {
         result.vertices[i] = new ShortPair();
         result.vertices[i].set(this.vertices[i].x, this.vertices[i].y);
      }

      return result;
   }
}
