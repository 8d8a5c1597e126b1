/*
 * Wraps one RGBA8888 libGDX Pixmap, which is built blank, decoded from bytes, copied from a region
 * of another buffer or produced by rotate, and caches its width and height. createTexture uploads
 * the pixmap to a Texture once, registers the buffer in Registry.managedImages and stamps lastUsed
 * on each call. free keeps that texture while releasing the pixmap, recycle releases the pixmap
 * and queues the texture on Registry.pendingTextureDisposals, and dispose releases the texture at
 * once. recycle and free leave SharedImages.defaultImage untouched. Exceptions are swallowed, so
 * the factories return null and the other methods stop wherever the failure happened.
 */
package unnamed;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * Holds a libGDX Pixmap with its cached size and a Texture made from it on demand; lastUsed records
 * when the texture was last handed out.
 */
public class ImageBuffer {
    public Pixmap pixmap;
    public int width;
    public int height;
    /**
     * Milliseconds from System.currentTimeMillis, written by createTexture each time it returns a
     * texture; free does not update it.
     */
    public long lastUsed;
    public Texture texture;

    /**
     * Must run after pixmap is assigned; width and height are never refreshed, so they keep their
     * values after free or recycle sets pixmap to null.
     */
    private void init() {
        this.width = this.pixmap.getWidth();
        this.height = this.pixmap.getHeight();
    }

    /**
     * Builds a new width by height buffer holding the region of source that starts at x, y, copied
     * with Blending.None; any exception, such as a null source, yields null.
     */
    public static ImageBuffer blitCopy(ImageBuffer source, int x, int y, int width, int height, int angle) {
        try {
            ImageBuffer copy = new ImageBuffer();
            copy.pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
            copy.init();
            PixmapUtils.copyPixels(copy.pixmap, source.pixmap, x, y, 0, 0, width, height, Pixmap.Blending.None);
            return copy;
        }
        catch(Exception e) {
            return null;
        }
    }

    /**
     * Returns a buffer with a fresh RGBA8888 pixmap of the given size, or null if building it
     * throws.
     */
    public static ImageBuffer create(int width, int height) {
        try {
            ImageBuffer buffer = new ImageBuffer();
            buffer.pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
            buffer.init();
            return buffer;
        }
        catch(Exception e) {
            return null;
        }
    }

    public Texture createTexture() {
        Texture result = null;
        try {
            // When config flag 18 is above 1, no texture is made or returned and lastUsed is left
            // alone.
            if(ConfigStore.getInstance().getFlag(18) > 1) {
                result = null;
            }
            else {
                // The texture is created and registered only while none is held, so later calls
                // reuse it and add nothing more to Registry.managedImages.
                if(this.texture == null) {
                    this.texture = new Texture(this.pixmap);
                    Registry.managedImages.add(this);
                }

                // Refreshed on every successful call, including those that reuse the cached
                // texture.
                this.lastUsed = System.currentTimeMillis();
                result = this.texture;
            }
        }
        catch(Exception e) {
        }

        return result;
    }

    /**
     * Returns false only when neither a pixmap nor a texture is held (free keeps the texture);
     * otherwise the texture reference is always cleared and true returned, even if the call on it
     * throws.
     */
    public boolean dispose() {
        if(this.pixmap == null && this.texture == null) {
            return false;
        }
        try {
            this.texture.dispose();
        }
        catch(Exception e) {
        }
        this.texture = null;
        return true;
    }

    /**
     * Decodes length bytes of data from offset with libGDX's byte-array Pixmap constructor; a
     * decode error or bad range gives null.
     */
    public static ImageBuffer fromBytes(byte[] data, int offset, int length) {
        try {
            ImageBuffer buffer = new ImageBuffer();
            buffer.pixmap = new Pixmap(data, offset, length);
            buffer.init();
            return buffer;
        }
        catch(Exception e) {
            return null;
        }
    }

    public void recycle() {
        try {
            // Buffers equal to the shared default image are skipped entirely, so its pixmap and
            // texture stay alive.
            if(!equals(SharedImages.defaultImage)) {
                if(this.pixmap != null) {
                    this.pixmap.dispose();
                    this.pixmap = null;
                }

                if(this.texture != null) {
                    // The pixmap was freed immediately, but the texture is only queued and its
                    // reference dropped, leaving the actual dispose to whatever drains this list.
                    Registry.pendingTextureDisposals.addElement(this.texture);
                    this.texture = null;
                }
            }
        }
        catch(Exception e) {
        }
    }

    // Angle 0 copies the region at x, y, positive angles rotate it and negative angles mirror it.
    // Source coordinates in the comments below count from that region's top-left corner.
    public static ImageBuffer rotate(ImageBuffer source, int x, int y, int width, int height, int angle) {
        ImageBuffer result;
        if(angle == 0) {
            ImageBuffer copy = ImageBuffer.create(width, height);
            PixmapUtils.copyPixels(copy.pixmap, source.pixmap, x, y, 0, 0, width, height, Pixmap.Blending.None);
            result = copy;
        }
        else if(angle == -360) {
            result = ImageBuffer.create(width, height);
            int destY = 0;
            for(int row = 0; row < height; row++) {
                int destX = 0;
                for(int col = width - 1; col >= 0; col--) {
                    PixmapUtils.setPixel(result, destX, destY, source.pixmap.getPixel(x + col, y + row));
                    destX++;
                }

                destY++;
            }
        }
        else if(angle == -180) {
            result = ImageBuffer.create(width, height);
            int destY = 0;
            for(int row = 0; row < height; row++) {
                int destX = 0;
                for(int col = 0; col < width; col++) {
                    PixmapUtils.setPixel(result, destX, destY, source.pixmap.getPixel(x + col, y + height - 1 - row));
                    destX++;
                }

                destY++;
            }
        }
        else if(angle == 180) {
            result = ImageBuffer.create(width, height);
            int destY = 0;
            for(int row = 0; row < height; row++) {
                int destX = 0;
                for(int col = 0; col < width; col++) {
                    PixmapUtils.setPixel(result, destX, destY, source.pixmap.getPixel(x + width - 1 - col, y + height - 1 - row));
                    destX++;
                }

                destY++;
            }
        }
        else if(angle == 270) {
            result = ImageBuffer.create(height, width);
            int destY = 0;
            for(int col = 0; col < width; col++) {
                int destX = 0;
                for(int row = 0; row < height; row++) {
                    PixmapUtils.setPixel(result, destX, destY, source.pixmap.getPixel(x + width - 1 - col, y + row));
                    destX++;
                }

                destY++;
            }
        }
        else if(angle == -270) {
            result = ImageBuffer.create(height, width);
            int destY = 0;
            for(int col = 0; col < width; col++) {
                int destX = 0;
                for(int row = 0; row < height; row++) {
                    PixmapUtils.setPixel(result, destX, destY, source.pixmap.getPixel(x + width - 1 - col, y + height - 1 - row));
                    destX++;
                }

                destY++;
            }
        }
        else if(angle == 90) {
            result = ImageBuffer.create(height, width);
            int destY = 0;
            for(int col = 0; col < width; col++) {
                int destX = 0;
                for(int row = 0; row < height; row++) {
                    PixmapUtils.setPixel(result, destX, destY, source.pixmap.getPixel(x + col, y + height - 1 - row));
                    destX++;
                }

                destY++;
            }
        }
        else if(angle == -270) {
            result = ImageBuffer.create(height, width);
            int destY = 0;
            for(int col = 0; col < width; col++) {
                int destX = 0;
                for(int row = 0; row < height; row++) {
                    PixmapUtils.setPixel(result, destX, destY, source.pixmap.getPixel(x + col, y + height - 1 - row));
                    destX++;
                }

                destY++;
            }
        }
        else if(angle == -90) {
            result = ImageBuffer.create(height, width);
            int destY = 0;
            for(int col = 0; col < width; col++) {
                int destX = 0;
                for(int row = 0; row < height; row++) {
                    PixmapUtils.setPixel(result, destX, destY, source.pixmap.getPixel(x + col, y + row));
                    destX++;
                }

                destY++;
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Makes sure a texture exists before the pixmap is disposed, so the image survives on the GPU
     * after its pixmap is gone. Unlike createTexture, it neither registers the buffer in
     * Registry.managedImages nor checks config flag 18.
     */
    public void free() {
        try {
            if(!equals(SharedImages.defaultImage) && this.pixmap != null) {
                if(this.texture == null) {
                    this.texture = new Texture(this.pixmap);
                }

                this.pixmap.dispose();
                this.pixmap = null;
            }
        }
        catch(Exception e) {
            // Errors are logged here, while the other methods discard them silently.
            StringUtil.logException(e);
        }
    }
}
