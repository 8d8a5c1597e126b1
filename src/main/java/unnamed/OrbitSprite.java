package unnamed;

@SuppressWarnings("SuspiciousNameCombination")
public class OrbitSprite extends BaseSprite
{
	public int heading;
	/** 初始位置，移动时以此为基准 */
	private short offsetX = posX;
	private short offsetY = posY;

	private Actor actor;

	public OrbitSprite(final byte n, final int i, final int j, final int k, final int l, final int i1, final int j1, Actor theActor)
	{
		super((byte) 0, i, j, k, l, 1, 1);
		actor = theActor;
	}

	@Override
	public void setCenter(final int i, final int j)
	{
		Bounds2 bounds2 = actor;
        moveBy(i - bounds2.width / 2, j - bounds2.height / 2);
	}

	@Override
	public void moveBy(final int dx, final int dy)
	{
		posX = (short) (offsetX + dx);
		posY = (short) (offsetY + dy);

		// Clamp so the sprite stays at least 10 pixels inside the screen, with posX and posY
		// measured relative to the actor's position.
		if (posX < 10 - actor.posX)
		{
			posX = (short) (10 - actor.posX);
		}
		if (posX > GameContext.getScreen().width - actor.posX - 10)
		{
			posX = (short) (GameContext.getScreen().width - actor.posX - 10);
		}
		if (posY < 10 - actor.posY)
		{
			posY = (short) (10 - actor.posY);
		}
		if (posY > GameContext.getScreen().height - actor.posY - 10)
		{
			posY = (short) (GameContext.getScreen().height - actor.posY - 10);
		}

		ShortPair shortPair = ShortPair.of(actor.left + actor.width / 2, actor.top + actor.height / 2);
		int dx2 = posX - shortPair.x;
		// The y difference is flipped so the angle is measured with y pointing up.
		int dy2 = shortPair.y - posY;

		// 距离超过半径 33 时，按当前角度把自身或 actor 拉回到半径上
		if (Clock.distance(posX, posY, shortPair.x, shortPair.y) > 33)
		{
			int angle = AngleMath.angleOf(dx2, dy2);

			// Each quadrant is reduced to 0–90 so both SINE_TABLE[angle] and SINE_TABLE[90 -
			// angle] stay in range; for example, an entry of 500 gives 500 * 33 / 1000 = 16
			// pixels.
			if (angle > 270)
			{
				angle -= 270;

				int offsetX_s = AngleMath.SINE_TABLE[90 - angle] * 33 / 1000;
				int offsetY_s = AngleMath.SINE_TABLE[angle] * 33 / 1000;

				// Without flag 12 the sprite is pulled back onto the radius, and with it the actor
				// is dragged toward the sprite instead.
				if (!ConfigStore.getInstance().isFlagSet(12))
				{
					posX = (short) (actor.left + offsetX_s + actor.width / 2);
					posY = (short) (actor.top + offsetY_s + actor.height / 2);
				}
				else
				{
					actor.left = (short) (posX - offsetX_s - actor.width / 2);
					actor.top = (short) (posY - offsetY_s - actor.height / 2);
				}
			}
			else if (angle > 180)
			{
				angle -= 180;

				int i4 = AngleMath.SINE_TABLE[angle] * 33 / 1000;
				int k3 = AngleMath.SINE_TABLE[90 - angle] * 33 / 1000;

				if (!ConfigStore.getInstance().isFlagSet(12))
				{
					posX = (short) (actor.left - i4 + actor.width / 2);
					posY = (short) (actor.top + k3 + actor.height / 2);
				}
				else
				{
					actor.left = (short) (posX + i4 - actor.width / 2);
					actor.top = (short) (posY - k3 - actor.height / 2);
				}
			}
			else if (angle > 90)
			{
				angle -= 90;

				int j4 = AngleMath.SINE_TABLE[90 - angle] * 33 / 1000;
				int l3 = AngleMath.SINE_TABLE[angle] * 33 / 1000;

				if (!ConfigStore.getInstance().isFlagSet(12))
				{
					posX = (short) (actor.left - j4 + actor.width / 2);
					posY = (short) (actor.top - l3 + actor.height / 2);
				}
				else
				{
					actor.left = (short) (posX + j4 - actor.width / 2);
					actor.top = (short) (posY + l3 - actor.height / 2);
				}
			}
			else
			{
				int k4 = AngleMath.SINE_TABLE[angle] * 33 / 1000;
				int i4 = AngleMath.SINE_TABLE[90 - angle] * 33 / 1000;

				if (!ConfigStore.getInstance().isFlagSet(12))
				{
					posX = (short) (actor.left + k4 + actor.width / 2);
					posY = (short) (actor.top - i4 + actor.height / 2);
				}
				else
				{
					actor.left = (short) (posX - k4 - actor.width / 2);
					actor.top = (short) (posY + i4 - actor.height / 2);
				}
			}

			// The actor's sprite is resynced after the actor may have moved.
			actor.sprite.setPosition(actor.left, actor.top);
		}

		// The center is recomputed because the actor may have moved above.
		ShortPair shortPair1 = ShortPair.of(actor.left + actor.width / 2, actor.top + actor.height / 2);
		heading = AngleMath.angleOf(posX - shortPair1.x, shortPair1.y - posY);
	}

	@Override
	public void onPress(final int x, final int y)
	{
		super.onPress(x, y);
		refresh();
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
				// cellSize is checked first to avoid dividing by zero.
				if (cellSize != 0 && row < rowCount)
				{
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
        posX = offsetX;
        posY = offsetY;
	}
}
