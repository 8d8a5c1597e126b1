/*
 * Plays one unit order step by step and turns each step into heading changes, shots and move
 * events. The constructor looks up the unit's type data by typeId, picks row 1 of its cells when
 * the cell already has a target and row 0 otherwise, and may send a packet. Each call to advance()
 * moves one step along that row. Past the row's end it ends the order, moves the unit on along its
 * path, may fire at the target and may attach the unit to a Structure target.
 */
package unnamed;

public class MoveOrder {
	/**
	 * Set once any step with speed above zero runs with a target; it stops the extra shot when the
	 * move ends.
	 */
	public boolean	engaged;
	/**
	 * Starts at -1 so the first advance() reads index 0.
	 */
	public int		step	= -1;
	public Unit		command;
	public Board3	unitType;
	public Cell3	unit;
	public Entity	target;
	public int		variant;

	public MoveOrder(Unit command, int target, Cell3 cell, Entity entity) {
		this.command = command;
		unitType = (Board3) GameContext.getInstance().unitTypes.get(command.typeId);
		unit = cell;
		this.target = entity;
		if (cell.getTarget() != null) {
			variant = 1;
		} else {
			variant = 0;
		}
		try {
			// Only the idle cell with a path goes on to clear its target and send a packet.
			if (!cell.equals(Cell3.idleCell()))
				return;
			try {
				if (!cell.hasPath())
					return;
				cell.clearTarget();
				if (entity == null || !(entity instanceof Cell3)) {
					// Packet 61 holds the type id, plus the entity id as a short when an entity
					// exists; packet 20 holds the entity id as an int.
					Packet packet = new Packet((byte) 61);
					packet.writeShort(command.typeId);
					if (entity != null)
						packet.writeShort(entity.id);
					packet.trySend();
				} else {
					Packet packet = new Packet((byte) 20);
					packet.writeShort(command.typeId);
					packet.writeInt(entity.id);
					packet.trySend();
				}
			} catch (Exception e) {
				// Only failures from the inner block are reported; anything thrown by the outer
				// check is swallowed.
				ErrorLog.report(e);
			}
		} catch (Exception e) {
		}
	}

	public void advance() {
		try {
			step++;
			// if we have passed the last cell, stop
			if (step >= unitType.cells[variant].length) {
				if (command.typeId == 0x27)
					Board2.getInstance().clearPending();
				unit.pendingOrder = null;
				// head on to the next spot
				if (unit.hasPath())
					unit.advancePath();
				else
					unit.progress = 0;
				// fire at the target once the move has ended
				if (!engaged && target != null)
					if (unitType.width > 0) {
						Shot shot = new Shot(unitType.width, target.x, target.y);
						// For height 1 the shot aims at getX()/getY() instead of the raw fields.
						if (unitType.height == 1)
							shot = new Shot(unitType.width, target.getX(), target
									.getY());
						Board2.getInstance().shots.add(shot);
					}

				if (target != null && target instanceof Structure) {
					Structure structure = (Structure) target;
					target.attach(unit);
					// A target left of the unit gets dirX -2, otherwise 2; dirY works the same way
					// with ±1.
					if (target.x < unit.x)
						structure.dirX = -2;
					else
						structure.dirX = 2;
					if (target.y < unit.y)
						structure.dirY = -1;
					else
						structure.dirY = 1;
					// finish() is skipped when the target is already in state 3.
					if (target.state != 3) {
						target.finish();
					}
				}
				return;
			} else {
				// assign the current heading to the unit
				unit.heading = unitType.cells[variant][step].heading;
			}

			if (unitType.cells[variant][step].damage > 0) {
				Shot shot;
				// In mode 3 the X offset is subtracted instead of added, and the shot is marked
				// homing.
				if (unit.mode == 3) {
					shot = new Shot(unitType.cells[variant][step].damage,
							unit.x - unitType.cells[variant][step].offsetX,
							unit.y + unitType.cells[variant][step].offsetY);
					shot.homing = true;
				} else {
					shot = new Shot(unitType.cells[variant][step].damage,
							unit.x + unitType.cells[variant][step].offsetX, unit.y
									+ unitType.cells[variant][step].offsetY);
				}
				Board2.getInstance().shots.add(shot);
			}

			if (unitType.cells[variant][step].speed > 0 && target != null) {
				engaged = true;
					int x = unit.x;
					int y = unit.y;
					// In mode 3 spreadX is added and otherwise subtracted, the opposite of the
					// offsetX rule above.
					if (unit.mode == 3) {
						x += unitType.cells[variant][step].spreadX;
						y += unitType.cells[variant][step].spreadY;
					} else {
						x -= unitType.cells[variant][step].spreadX;
						y += unitType.cells[variant][step].spreadY;
					}

					int halfTile = GameContext.getInstance().tileSize/2;
					Board2.getInstance().moveEvents.add(new AngleMath(
							unitType.cells[variant][step].speed, x, y, target, unitType.width,
							unitType.height));
					// A second copy, built only to read its result; the first copy is the one that
					// is queued.
					AngleMath am = new AngleMath(unitType.cells[variant][step].speed, x, y, target, unitType.width,
							unitType.height);
					// spread extra moves around the target
					if (am.getResult().type == AngleMath.REACHED) {
						Board2.getInstance().moveEvents.add(new AngleMath(
								unitType.cells[variant][step].speed, target.x+halfTile, target.y, new Waypoint(target.x,
										target.y), unitType.width, unitType.height));
						Board2.getInstance().moveEvents.add(new AngleMath(
								unitType.cells[variant][step].speed, target.x+halfTile, target.y+halfTile, new Waypoint(target.x,
										target.y), unitType.width, unitType.height));
						Board2.getInstance().moveEvents.add(new AngleMath(
								unitType.cells[variant][step].speed, target.x+halfTile, target.y-halfTile, new Waypoint(target.x,
										target.y), unitType.width, unitType.height));
						Board2.getInstance().moveEvents.add(new AngleMath(
								unitType.cells[variant][step].speed, target.x-halfTile, target.y, new Waypoint(target.x,
										target.y), unitType.width, unitType.height));
						Board2.getInstance().moveEvents.add(new AngleMath(
								unitType.cells[variant][step].speed, target.x-halfTile, target.y+halfTile, new Waypoint(target.x,
										target.y), unitType.width, unitType.height));
						Board2.getInstance().moveEvents.add(new AngleMath(
								unitType.cells[variant][step].speed, target.x-halfTile, target.y-halfTile, new Waypoint(target.x,
										target.y), unitType.width, unitType.height));

						Board2.getInstance().moveEvents.add(new AngleMath(
								unitType.cells[variant][step].speed, target.x, target.y+halfTile, new Waypoint(target.x,
										target.y), unitType.width, unitType.height));
						Board2.getInstance().moveEvents.add(new AngleMath(
								unitType.cells[variant][step].speed, target.x, target.y-halfTile, new Waypoint(target.x,
										target.y), unitType.width, unitType.height));
					}

			}
		} catch (Exception e) {
			// Any failure ends the order and moves the unit on along its path.
			unit.pendingOrder = null;
			unit.advancePath();
		}
	}
}
