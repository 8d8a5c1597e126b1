/*
 * Keeps a sprite orbiting an actor. Moves are measured from a starting position, clamped to a
 * 10-pixel screen margin, then held within 33 of the actor's center, and the resulting angle is
 * stored in heading. Config flag 12 decides whether an over-long move snaps the sprite back or
 * drags the actor along. A press selects a row only when the row computed from its position
 * matches the current row.
 */
package unnamed;

@SuppressWarnings("SuspiciousNameCombination")
public class OrbitSprite extends BaseSprite
{
	public int heading;
	/** The starting position, that moves are measured from. */
	private short offsetX = posX;
	/**
	 * Both offsets are read after the super constructor has run, so they hold the position it set.
	 */
	private short offsetY = posY;

	private Actor actor;

	public OrbitSprite(final byte mode, final int x, final int y, final int width, final int height, final int cellSize, final int rowCount, Actor actor)
	{
		super((byte) 0, x, y, width, height, 1, 1);
		this.actor = actor;
	}

	@Override
	public void setCenter(final int x, final int y)
	{
        // Subtracting half the actor's size turns the given point into the delta that moveBy adds
        // to the offset.
        moveBy(x - actor.width / 2, y - actor.height / 2);
	}

	@Override
	public void moveBy(final int dx, final int dy)
	{
		// Moves are relative to the start, not cumulative: calling moveBy(5, 0) twice leaves posX
		// at offsetX + 5.
		posX = (short) (offsetX + dx);
		posY = (short) (offsetY + dy);

		// The four clamps keep posX + actor.posX and posY + actor.posY at least 10 inside the
		// GameContext width and height.
		if (posX < 10 - actor.posX)
		{
			posX = (short) (10 - actor.posX);
		}
		if (posX > GameContext.getInstance().width - actor.posX - 10)
		{
			posX = (short) (GameContext.getInstance().width - actor.posX - 10);
		}
		if (posY < 10 - actor.posY)
		{
			posY = (short) (10 - actor.posY);
		}
		if (posY > GameContext.getInstance().height - actor.posY - 10)
		{
			posY = (short) (GameContext.getInstance().height - actor.posY - 10);
		}

		ShortPair shortPair = ShortPair.of(actor.left + actor.width / 2, actor.top + actor.height / 2);
		int dx2 = posX - shortPair.x;
		// Y is flipped so a point above the actor's center gives a positive dy2.
		int dy2 = shortPair.y - posY;

		// Beyond the radius of 33, the sprite or the actor is pulled back onto the radius at the
		// current angle.
		if (Clock.distance(posX, posY, shortPair.x, shortPair.y) > 33)
		{
			int angle = AngleMath.angleOf(dx2, dy2);

			if (angle > 270)
			{
				angle -= 270;

				// Each branch rebuilds the offset from the angle left within its quadrant. Integer
				// division truncates, so the snapped distance can fall slightly under 33.
				int alongX = AngleMath.SINE_TABLE[90 - angle] * 33 / 1000;
				int alongY = AngleMath.SINE_TABLE[angle] * 33 / 1000;

				// When the flag is unset, the sprite moves back onto the circle. When it is set,
				// the sprite stays put and the actor's left and top move so the actor sits on the
				// circle.
				if (!ConfigStore.getInstance().isFlagSet(12))
				{
					posX = (short) (actor.left + alongX + actor.width / 2);
					posY = (short) (actor.top + alongY + actor.height / 2);
				}
				else
				{
					actor.left = (short) (posX - alongX - actor.width / 2);
					actor.top = (short) (posY - alongY - actor.height / 2);
				}
			}
			else if (angle > 180)
			{
				angle -= 180;

				int alongX = AngleMath.SINE_TABLE[angle] * 33 / 1000;
				int alongY = AngleMath.SINE_TABLE[90 - angle] * 33 / 1000;

				if (!ConfigStore.getInstance().isFlagSet(12))
				{
					posX = (short) (actor.left - alongX + actor.width / 2);
					posY = (short) (actor.top + alongY + actor.height / 2);
				}
				else
				{
					actor.left = (short) (posX + alongX - actor.width / 2);
					actor.top = (short) (posY - alongY - actor.height / 2);
				}
			}
			else if (angle > 90)
			{
				angle -= 90;

				int alongX = AngleMath.SINE_TABLE[90 - angle] * 33 / 1000;
				int alongY = AngleMath.SINE_TABLE[angle] * 33 / 1000;

				if (!ConfigStore.getInstance().isFlagSet(12))
				{
					posX = (short) (actor.left - alongX + actor.width / 2);
					posY = (short) (actor.top - alongY + actor.height / 2);
				}
				else
				{
					actor.left = (short) (posX + alongX - actor.width / 2);
					actor.top = (short) (posY + alongY - actor.height / 2);
				}
			}
			else
			{
				int alongX = AngleMath.SINE_TABLE[angle] * 33 / 1000;
				int alongY = AngleMath.SINE_TABLE[90 - angle] * 33 / 1000;

				if (!ConfigStore.getInstance().isFlagSet(12))
				{
					posX = (short) (actor.left + alongX + actor.width / 2);
					posY = (short) (actor.top - alongY + actor.height / 2);
				}
				else
				{
					actor.left = (short) (posX - alongX - actor.width / 2);
					actor.top = (short) (posY + alongY - actor.height / 2);
				}
			}

			// Keeps the actor's own sprite in step, whichever of the two moved.
			actor.sprite.setPosition(actor.left, actor.top);
		}

		ShortPair shortPair1 = ShortPair.of(actor.left + actor.width / 2, actor.top + actor.height / 2);
		// Taken from the actor's center after any pull-back, so heading matches the final
		// positions.
		heading = AngleMath.angleOf(posX - shortPair1.x, shortPair1.y - posY);
	}

	@Override
	public void onPress(final int x, final int y)
	{
		super.onPress(x, y);
		refresh();
		// A press outside the sprite clears both selected and row, while one from another group
		// clears only selected.
		if (!Clock.contains(0, 0, width, height, x, y))
		{
			selected = -1;
			row = -1;
		}
		else if (currentGroup != group)
		{
			selected = -1;
		}
		else
		{
			if (mode == 1)
			{
				if (cellSize != 0 && row < rowCount)
				{
					// With cellSize 20 and topOffset 0, y = 45 gives row 2, so selected becomes 2
					// only if row is already 2.
					if (row == (topOffset + y) / cellSize)
					{
						selected = row;
					}
				}
			}
			else if (mode == 0)
			{
				if (cellSize != 0 && row < rowCount)
				{
					if (row == (topOffset + x) / cellSize)
					{
						selected = row;
					}
				}
			}
		}
		if (selected >= 0)
		{
			Selector.instance().select();
		}
	}

	public void resetOffset()
	{
        // Restores the start position without changing heading or the actor.
        posX = offsetX;
        posY = offsetY;
	}
}
