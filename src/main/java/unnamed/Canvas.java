package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * The surface the screens paint on, over libGDX's SpriteBatch and ShapeRenderer. Coordinates have
 * their origin at the top left, y down, and are moved by translate; colours are ARGB ints
 * (-16777216 black, -1 white; a value without alpha bits is opaque). Needs the GL thread.
 */
public class Canvas {
    public int clipX, clipY, clipWidth, clipHeight;
    public int translateX, translateY;
    /** Size factor of drawn images. */
    public float scale = 1f;

    private final OrthographicCamera camera = new OrthographicCamera();
    private final SpriteBatch batch = new SpriteBatch();
    private final ShapeRenderer shapes = new ShapeRenderer();
    private final Color colour = new Color();
    private float alpha = 1f;
    private int viewWidth, viewHeight;

    /** Starts a frame over a width x height view, clipped to it, untranslated, at full intensity. */
    public void begin(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        camera.setToOrtho(true, width, height);
        batch.setProjectionMatrix(camera.combined);
        shapes.setProjectionMatrix(camera.combined);
        translateX = translateY = 0;
        scale = alpha = 1f;
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        setClip(0, 0, width, height);
    }

    public void end() {
        flush();
        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
    }

    private void flush() {
        if (batch.isDrawing()) {
            batch.end();
        }
        if (shapes.isDrawing()) {
            shapes.end();
        }
    }

    private SpriteBatch sprites() {
        if (shapes.isDrawing()) {
            shapes.end();
        }
        if (!batch.isDrawing()) {
            batch.begin();
        }
        return batch;
    }

    private ShapeRenderer shapes(ShapeRenderer.ShapeType type, int argb) {
        if (batch.isDrawing()) {
            batch.end();
        }
        if (shapes.isDrawing() && shapes.getCurrentType() != type) {
            shapes.end();
        }
        if (!shapes.isDrawing()) {
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapes.begin(type);
        }
        shapes.setColor(colour(argb));
        return shapes;
    }

    private Color colour(int argb) {
        int a = argb >>> 24;
        return colour.set(((argb >> 16) & 255) / 255f, ((argb >> 8) & 255) / 255f, (argb & 255) / 255f,
                (a == 0 ? 1f : a / 255f) * alpha);
    }

    public void fillRect(int x, int y, int w, int h, int argb) {
        shapes(ShapeRenderer.ShapeType.Filled, argb).rect(x + translateX, y + translateY, w, h);
    }

    public void drawRect(int x, int y, int w, int h, int argb) {
        shapes(ShapeRenderer.ShapeType.Line, argb).rect(x + translateX, y + translateY, w, h);
    }

    public void drawLine(int x1, int y1, int x2, int y2, int argb) {
        shapes(ShapeRenderer.ShapeType.Line, argb).line(x1 + translateX, y1 + translateY, x2 + translateX, y2 + translateY);
    }

    public void drawImage(ImageBuffer img, int x, int y, int anchor) {
        drawRegion(img, 0, 0, img.width, img.height, 0, x, y, anchor);
    }

    /**
     * Draws the sw x sh region at sx, sy of img, times scale, at x, y placed by anchor (0 top-left,
     * 1 horizontal centre, 2 right, 3 centre both). transform turns or mirrors it as the angles of
     * ImageBuffer.rotate do (0 as it is). Nothing is drawn when img has no texture.
     */
    public void drawRegion(ImageBuffer img, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor) {
        Texture texture = img == null ? null : img.createTexture();
        if (texture == null) {
            return;
        }
        float w = sw * scale, h = sh * scale;
        boolean quarter = transform == 90 || transform == 270 || transform == -90 || transform == -270;
        float boxW = quarter ? h : w, boxH = quarter ? w : h;
        float left = x + translateX - (anchor == 1 || anchor == 3 ? boxW / 2 : anchor == 2 ? boxW : 0);
        float top = y + translateY - (anchor == 3 ? boxH / 2 : 0);
        float rotation = transform == 90 || transform == -90 ? 90 : transform == 270 || transform == -270 ? -90 : 0;
        boolean flipX = transform == -360 || transform == 180;
        // The y-down view shows a texture upside down unless it is flipped.
        boolean flipY = !(transform == -180 || transform == 180 || transform == -90 || transform == -270);
        SpriteBatch b = sprites();
        b.setColor(1f, 1f, 1f, alpha);
        b.draw(texture, left + boxW / 2 - w / 2, top + boxH / 2 - h / 2, w / 2, h / 2, w, h, 1f, 1f, rotation,
                sx, sy, sw, sh, flipX, flipY);
    }

    /** Text of the font at x, y (its top left); CharLookup places and outlines it. */
    public void drawText(CharLookup font, String s, int x, int y, int argb) {
        BitmapFont bitmapFont = font.bitmapFont();
        bitmapFont.setColor(colour(argb));
        bitmapFont.draw(sprites(), s, x + translateX, y + translateY);
    }

    /** Limits drawing to the rectangle (translated like the drawing in it). */
    public void setClip(int x, int y, int w, int h) {
        flush();
        clipX = x;
        clipY = y;
        clipWidth = w;
        clipHeight = h;
        // The view stretches over the window, whose y runs up.
        float fx = Gdx.graphics.getWidth() / (float) viewWidth, fy = Gdx.graphics.getHeight() / (float) viewHeight;
        LogicalScaleHelper.setScaledRegion(Math.round((x + translateX) * fx), Math.round((viewHeight - y - translateY - h) * fy),
                Math.round(Math.max(w, 0) * fx), Math.round(Math.max(h, 0) * fy));
    }

    public void translate(int dx, int dy) {
        translateX += dx;
        translateY += dy;
    }

    /** Opacity of what is drawn next, in percent (0 to 100). */
    public void setIntensity(int percent) {
        alpha = Math.max(0, Math.min(100, percent)) / 100f;
    }
}
