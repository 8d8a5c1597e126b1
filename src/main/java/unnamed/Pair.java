/*
 * Holds a start point and a direction vector, the direction normalized on construction, and
 * compares and hashes them by value.
 */
package unnamed;

import java.io.Serializable;

public class Pair implements Serializable {
	static Vec sharedDefault = new Vec();
	public final Vec first = new Vec();
	public final Vec second = new Vec();

	public Pair() {
	}

	@Override
	public boolean equals(Object that) {
		return that == this
				|| that != null
						&& that.getClass() == this.getClass()
						&& this.second.equals(((Pair) that).second)
						&& this.first.equals(((Pair) that).first);
	}

	@Override
	public int hashCode() {
		// Mixes both field hashes with multiplier 73, covering the same two fields that equals
		// compares.
		return (73 + this.second.hashCode()) * 73 + this.first.hashCode();
	}

	@Override
	public String toString() {
		return "ray [" + this.first + ":" + this.second + "]";
	}

	public Pair(Vec start, Vec end) {
		this.first.set(start);
		// the second vector is stored normalized
		this.second.set(end).normalize();
	}
}
