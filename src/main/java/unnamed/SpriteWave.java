/*
 * Animates a set of rectangles that slide, one at a time, from an offset start into a final line
 * anchored at the sprite's own x and y. The constructors build the items, then initPositions lays
 * them out for the mode and arms the wave. Each update adds speed to carry and moves only the item
 * at currentIndex by that amount, so the item accelerates until it reaches or passes its target.
 * It is then snapped there, and the next item starts again from zero carry. The wave stops after
 * its last item lands or after 100 updates.
 */
package unnamed;

import java.util.Vector;

public class SpriteWave extends Sprite {
	/**
	 * carry is the step applied on the current update; it grows by speed each call and resets to
	 * zero when an item lands, so with speed 2 an item moves 2, then 4, then 6.
	 */
	private int spacing, amplitude, carry;
	/**
	 * mode holds one of the byte constants below; tickCount counts updates since initPositions
	 * across all items, not per item.
	 */
	private int mode, currentIndex, tickCount;
	public boolean active;
	public Vector items;
	public int speed;

	// Moves the current item right until it stops just left of the previous one.
	private void advanceClampedUp() {
		Bounds2 item = (Bounds2) items.elementAt(currentIndex);
		int target = x;
		if (currentIndex > 0) {
			Bounds2 previous = (Bounds2) items.elementAt(currentIndex - 1);
			target = previous.x - previous.height - spacing;
		}
		if ((item.x += carry) >= target) {
			item.x = (short) target;
			carry = 0;
			currentIndex++;
			if (currentIndex >= items.size()) {
				active = false;
			}
		}

	}

	// Moves the current item left until it stops just right of the previous one.
	private void advanceClampedDown() {
		Bounds2 item = (Bounds2) items.elementAt(currentIndex);
		int target = x;
		if (currentIndex > 0) {
			Bounds2 previous = (Bounds2) items.elementAt(currentIndex - 1);
			target = previous.x + previous.height + spacing;
		}
		if ((item.x -= carry) <= target) {
			item.x = (short) target;
			carry = 0;
			currentIndex++;
			if (currentIndex >= items.size()) {
				active = false;
			}
		}

	}

	/**
	 * Slides the current item right to the wave's x; with amplitude 10 and speed 2 it starts at
	 * x-10, reaches x-8, then x-4, then x+2, which passes x, so the third update snaps it to x and
	 * hands over.
	 */
	private void advanceAscending() {
		Bounds2 item = (Bounds2) items.elementAt(currentIndex);
		// The compound assignment narrows the sum to short, so a large carry wraps instead of
		// widening to int.
		short moved = item.x += carry;
		short target = x;
		if (moved >= target) {
			item.x = target;
			carry = 0;
			currentIndex++;
			if (currentIndex >= items.size()) {
				active = false;
			}
		}
	}

	/**
	 * Mirror of advanceAscending: the item moves left from x+amplitude and lands on the first
	 * update at or below x.
	 */
	private void advanceDescending() {
		Bounds2 item = (Bounds2) items.elementAt(currentIndex);
		short moved = item.x -= carry;
		short target = x;
		if (moved <= target) {
			item.x = target;
			carry = 0;
			currentIndex++;
			if (currentIndex >= items.size()) {
				active = false;
			}
		}
	}

	/** Items are read at currentIndex; a wave with no items is never active. */
	public void update() {
		if (!active) {
			return;
		}
		carry += speed;
		tickCount++;
		// After 100 updates every item still moving is snapped to its place, whatever the mode, so
		// the wave always ends: a row or column keeps its line, a clamped item stops beside the
		// previous one.
		int maxTicks = 100;
		if (tickCount > maxTicks) {
			carry = 0;
			// Each remaining item is first put on x, so the clamp helpers, called with carry 0,
			// find it at or past its target and snap it beside the previous item.
			for (int index = currentIndex; index < items.size(); index++) {
				Bounds2 item = (Bounds2) items.elementAt(index);
				if (mode == FORWARDS_TO_TARGET || mode == BACKWARDS_TO_TARGET) {
					item.y = y;
				} else {
					item.x = x;
				}
				currentIndex = index;
				if (mode == CLAMPED_UP || mode == CLAMPED_UP_FROM_LEFT) {
					advanceClampedUp();
				} else if (mode == CLAMPED_DOWN || mode == CLAMPED_DOWN_FROM_RIGHT) {
					advanceClampedDown();
				}
			}
			// Set explicitly because the loop leaves currentIndex at the last index, or one past
			// it in clamped modes.
			currentIndex = items.size();
			active = false;
			return;
		}

		switch (mode) {
			case ASCENDING:
				advanceAscending();
				break;
			case DESCENDING:
				advanceDescending();
				break;
			case CLAMPED_UP:
			case CLAMPED_UP_FROM_LEFT:
				advanceClampedUp();
				break;
			case CLAMPED_DOWN:
			case CLAMPED_DOWN_FROM_RIGHT:
				advanceClampedDown();
				break;
			case FORWARDS_TO_TARGET:
				advanceToTargetForward();
				break;
			case BACKWARDS_TO_TARGET:
				advanceToTargetBackward();
				break;
			// Mode values with no case move nothing, so only the timeout ends such a wave.
			default:
				break;
		}
		return;
	}

	/**
	 * Same as the six-argument constructor, but every item is first given a square itemSize by
	 * itemSize size.
	 */
	public SpriteWave(int x, int y, int amplitude, int speed, byte mode, int count, int itemSize) {
		int i;

		items = new Vector();
		spacing = 5;
		for (i = 0; i < count; i++) {
			Bounds2 item = new Bounds2();
			item.setSize(itemSize, itemSize);

			items.addElement(item);
		}
		// Position, amplitude and mode must be set before initPositions, which reads them all.
		setPosition(x, y);
		this.amplitude = amplitude;
		this.mode = mode;
		this.speed = speed;

		initPositions();
	}

	/**
	 * An index outside 0 to size-1 makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
	 */
	public int getOffset(int index) {
		return ((Bounds2) items.elementAt(index)).x;
	}

	public int getPosition(int index) {
		return ((Bounds2) items.elementAt(index)).y;
	}

	/**
	 * Same scheme as advanceAscending on the other axis: y increases until it reaches the wave's
	 * y.
	 */
	private void advanceToTargetForward() {
		Bounds2 item = (Bounds2) items.elementAt(currentIndex);
		short moved = item.y += carry;
		short target = y;
		if (moved >= target) {
			item.y = target;
			carry = 0;
			currentIndex++;
			if (currentIndex >= items.size()) {
				active = false;
			}
		}

	}

	private void advanceToTargetBackward() {
		Bounds2 item = (Bounds2) items.elementAt(currentIndex);
		short moved = item.y -= carry;
		short target = y;
		if (moved <= target) {
			item.y = target;
			carry = 0;
			currentIndex++;
			if (currentIndex >= items.size()) {
				active = false;
			}
		}
	}

	/**
	 * Column modes stack items MAX_HEIGHT plus spacing apart, clamped modes start all items on one
	 * point, and row modes spread them item height plus spacing apart; with height 10 the third
	 * item starts at x+30.
	 */
	private void initPositions() {
		currentIndex = 0;
		Bounds2 item;
		carry = 0;
		active = !items.isEmpty();
		tickCount = 0;
		for (int i = 0; i < items.size(); i++) {
			item = (Bounds2) items.elementAt(i);
			switch (mode) {
				case ASCENDING:
					item.setPosition(x - amplitude, y + (Bounds2.MAX_HEIGHT + spacing) * i);
					break;
				case DESCENDING:
					item.setPosition(x + amplitude, y + (Bounds2.MAX_HEIGHT + spacing) * i);
					break;
				case CLAMPED_UP:
				case CLAMPED_UP_FROM_LEFT:
					item.setPosition(x - amplitude, y);
					break;
				case CLAMPED_DOWN:
				case CLAMPED_DOWN_FROM_RIGHT:
					item.setPosition(x + amplitude, y);
					break;
				case FORWARDS_TO_TARGET:
					item.setPosition(x + (item.height + spacing) * i, y - amplitude);
					break;
				case BACKWARDS_TO_TARGET:
					item.setPosition(x + (item.height + spacing) * i, y + amplitude);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Items keep Bounds2's default size, which the clamped and row modes read through height.
	 */
	public SpriteWave(int x, int y, int amplitude, int speed, byte mode, int count) {
		int i;
		Bounds2 item;

		items = new Vector();
		spacing = 5;
		for (i = 0; i < count; i++) {
			item = new Bounds2();
			items.addElement(item);
		}
		setPosition(x, y);
		this.amplitude = amplitude;
		this.mode = mode;
		this.speed = speed;

		initPositions();
	}

	/**
	 * Value 6 has no constant, so a mode of 6 falls to the default branches.
	 */
	private final static byte ASCENDING = 0;
	private final static byte DESCENDING = 1;
	private final static byte CLAMPED_UP = 2;
	private final static byte CLAMPED_DOWN = 3;
	private final static byte CLAMPED_UP_FROM_LEFT = 4;
	private final static byte CLAMPED_DOWN_FROM_RIGHT = 5;
	private final static byte FORWARDS_TO_TARGET = 7;
	private final static byte BACKWARDS_TO_TARGET = 8;
}
