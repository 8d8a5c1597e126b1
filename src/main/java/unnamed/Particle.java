/*
 * Copies another entity's sprite, frame and value into a short-lived particle that is drawn with
 * intensity equal to its remaining lifetime, and removes itself from the entity list once that
 * lifetime is used up.
 */
package unnamed;

public class Particle extends Entity {

    public int startValue;
    public int lifetime;
    public int depth;

    public Particle(Entity entity) {
        super();
        setup(entity.sprite,  entity.frame);

        startValue = entity.value;
        lifetime = 100;
        // Evaluates to 553, the depth argument passed to the draw call in render.
        depth = 809 - 256;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void render(Canvas canvas) {
        canvas.setIntensity(lifetime);
        Renderer4.draw(canvas, depth, 0, texture, frame, 3);
        canvas.scale = 1f;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void drawOverlay(Canvas canvas) {}

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    public void tick() {
        if (lifetime > 0) {
            // Fades out on every other tick
            if (Clock.now() % 2 == 1) {
                // Starting at 100 and falling by 2, lifetime reaches exactly 0 after 50 odd clock
                // readings, and the following tick removes the particle.
                lifetime -= 2;
            }
        } else {
            entities.remove(this);
        }
    }
}
