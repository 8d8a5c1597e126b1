package unnamed;

import java.util.Vector;

public class SpotFinder {
  public Polygon[] polygons;
  public SpotFinder(Polygon[] polys) {
    polygons = polys;
  }
  // Searches outwards from the given point for the nearest spot not covered by any polygon
  public ShortPair findNearestFree(int _x, int _y) {
    if(!containsAny(_x, _y))
      return ShortPair.of(_x, _y);
    int _inc = 1;
    while(_inc < 1000) {
      // At each distance, the four axis neighbours are tried before the four diagonals, so an axis
      // spot wins at equal step.
      if(!containsAny(_x + _inc, _y)) return ShortPair.of(_x + _inc, _y);
      if(!containsAny(_x, _y + _inc)) return ShortPair.of(_x, _y + _inc);
      if(!containsAny(_x - _inc, _y)) return ShortPair.of(_x - _inc, _y);
      if(!containsAny(_x, _y - _inc)) return ShortPair.of(_x, _y - _inc);
      if(!containsAny(_x + _inc, _y + _inc)) return ShortPair.of(_x + _inc, _y + _inc);
      if(!containsAny(_x - _inc, _y + _inc)) return ShortPair.of(_x - _inc, _y + _inc);
      if(!containsAny(_x + _inc, _y - _inc)) return ShortPair.of(_x + _inc, _y - _inc);
      if(!containsAny(_x - _inc, _y - _inc)) return ShortPair.of(_x - _inc, _y - _inc);
      _inc++;
    }
    // If no free spot is found within 999 steps, the start point is returned even though it is
    // covered.
    return ShortPair.of(_x, _y);
  }
  // Casts a vertical line down from the point and returns the closest intersection with polygons or obstacles
  public ShortPair findBestCandidate(int _x, int _y) {
  try {
    ShortPair p1 = ShortPair.of(_x, _y), 
    p2 = ShortPair.of(p1.x, Board2.getBoard().boardSize + 10);
    Vector _vect = new Vector();
    if(polygons != null)
      for(int i = 0; i < polygons.length; i++) {
        _vect.addAll(polygons[i].findIntersections(p1, p2));
    }
    for(int _p = 0; _p < Board2.getBoard().obstacles.size(); _p++) {
      for(int i = 0; i < ((Polygon)Board2.getBoard().obstacles.get(_p)).vertices.length - 1; i++) {
        ShortPair _i = Clock.intersect(p1, p2, ((Polygon)Board2.getBoard().obstacles.get(_p)).vertices[i], ((Polygon)Board2.getBoard().obstacles.get(_p)).vertices[i + 1]);
        if(_i != null)
          _vect.add(_i);
      }
    } 
    if(_vect.size() > 0) {
      int _difference = 0;
      ShortPair _candidate = null;
      for(int i = 0; i < _vect.size(); i++) {
        ShortPair _p = (ShortPair)_vect.get(i);
        // i == 0 seeds the running minimum. On equal distance the earlier intersection is kept.
        if(i == 0 || Clock.abs(_p.y - p1.y) < _difference) {
          _difference = Clock.abs(_p.y - p1.y);
          _candidate = _p;
        }
      }
      return _candidate;
    }  
  } catch(Exception ex) {}  
  // Reached both when nothing is hit and when any exception was thrown.
  return null;
  }
  public boolean containsAny(int _x, int _y) {
    if(polygons != null)
      for(int i = 0; i < polygons.length; i++)
        if(polygons[i].containsPoint(_x, _y))
          return true;
    // A null polygon array counts as covering nothing.
    return false;
  } 
}
