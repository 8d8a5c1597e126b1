/*
 * Answers spatial queries against a shared polygon array: whether a point is covered, the nearest
 * uncovered point found by stepping outward, and the closest crossing of a downward vertical ray
 * with the polygons and the board's obstacles. containsAny underlies the outward search.
 */
package unnamed;

import java.util.Vector;

public class SpotFinder {
  public Polygon[] polygons;
  public SpotFinder(Polygon[] polys) {
    polygons = polys;
  }
  // Searches outwards from the given point for the nearest spot not covered by any polygon
  public ShortPair findNearestFree(int x, int y) {
    if(!containsAny(x, y))
      return ShortPair.of(x, y);
    int step = 1;
    // Each distance checks the four axis points, then the four diagonals, so an axis point wins
    // ties at equal step.
    while(step < 1000) {
      if(!containsAny(x + step, y)) return ShortPair.of(x + step, y);
      if(!containsAny(x, y + step)) return ShortPair.of(x, y + step);
      if(!containsAny(x - step, y)) return ShortPair.of(x - step, y);
      if(!containsAny(x, y - step)) return ShortPair.of(x, y - step);
      if(!containsAny(x + step, y + step)) return ShortPair.of(x + step, y + step);
      if(!containsAny(x - step, y + step)) return ShortPair.of(x - step, y + step);
      if(!containsAny(x + step, y - step)) return ShortPair.of(x + step, y - step);
      if(!containsAny(x - step, y - step)) return ShortPair.of(x - step, y - step);
      step++;
    }
    // Reached only after 999 steps fail; the covered start point comes back unchanged.
    return ShortPair.of(x, y);
  }
  // Casts a vertical line down from the point and returns the closest intersection with polygons or obstacles
  public ShortPair findBestCandidate(int x, int y) {
  try {
    ShortPair p1 = ShortPair.of(x, y), 
    p2 = ShortPair.of(p1.x, Board2.getInstance().boardSize + 10);
    Vector hits = new Vector();
    if(polygons != null)
      for(int i = 0; i < polygons.length; i++) {
        hits.addAll(polygons[i].findIntersections(p1, p2));
    }
    for(int o = 0; o < Board2.getInstance().obstacles.size(); o++) {
      // Only consecutive vertex pairs are tested; no segment joins the last vertex back to the
      // first.
      for(int i = 0; i < ((Polygon)Board2.getInstance().obstacles.get(o)).vertices.length - 1; i++) {
        ShortPair hit = Clock.intersect(p1, p2, ((Polygon)Board2.getInstance().obstacles.get(o)).vertices[i], ((Polygon)Board2.getInstance().obstacles.get(o)).vertices[i + 1]);
        if(hit != null)
          hits.add(hit);
      }
    } 
    if(hits.size() > 0) {
      int bestDistance = 0;
      ShortPair best = null;
      for(int i = 0; i < hits.size(); i++) {
        ShortPair hit = (ShortPair)hits.get(i);
        // The i == 0 check seeds the minimum, and ties keep the earlier hit: start y=5 with hits
        // at y=20 and y=12 picks 12.
        if(i == 0 || Clock.abs(hit.y - p1.y) < bestDistance) {
          bestDistance = Clock.abs(hit.y - p1.y);
          best = hit;
        }
      }
      return best;
    }  
  } catch(Exception ex) {}  
  return null;
  }
  /**
   * Stops at the first containing polygon; a null array counts as nothing covered.
   */
  public boolean containsAny(int x, int y) {
    if(polygons != null)
      for(int i = 0; i < polygons.length; i++)
        if(polygons[i].containsPoint(x, y))
          return true;
    return false;
  } 
}
