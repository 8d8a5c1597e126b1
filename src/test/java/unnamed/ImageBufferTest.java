/*
 * Tests ImageBuffer on its Pixmap alone: creating and decoding, region copies, rotation, the
 * config value that blocks textures, recycling, and how ClientMain.reconnect replaces its channel
 * images. grid() gives each pixel a code made from its coordinates, and rows() prints the codes
 * row by row, so an expected image can be written as a string such as "00 10/01 11".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.junit.BeforeClass;
import org.junit.Test;

/** ImageBuffer over its Pixmap without a GL context; the texture paths are in TextureTest. */
public class ImageBufferTest {

    @BeforeClass
    public static void natives() {
        // Pixmap runs on native code, so the libGDX natives are loaded once before any test.
        GdxNativesLoader.load();
    }

    /** A width x height image whose pixel x, y reads "xy" in rows(). */
    static ImageBuffer grid(int width, int height) {
        ImageBuffer image = ImageBuffer.create(width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The code x * 10 + y goes in the byte above alpha, with alpha at 0xff; pixel (2,
                // 1) stores 21 << 8 | 0xff, which is 0x15ff.
                PixmapUtils.setPixel(image, x, y, (x * 10 + y) << 8 | 0xff);
            }
        }
        return image;
    }

    static String rows(ImageBuffer image) {
        StringBuilder s = new StringBuilder();
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                // The unsigned shift drops the alpha byte; a space joins the pixels of a row and a
                // slash joins the rows.
                s.append(String.format("%02d", image.pixmap.getPixel(x, y) >>> 8)).append(x + 1 < image.width ? " " : y + 1 < image.height ? "/" : "");
            }
        }
        return s.toString();
    }

    @Test
    public void createAndFromBytes() throws Exception {
        ImageBuffer created = ImageBuffer.create(3, 2);
        assertEquals(3, created.width);
        assertEquals(2, created.height);

        BufferedImage png = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        png.setRGB(1, 0, 0xff00ff00);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(png, "png", bytes);
        ImageBuffer decoded = ImageBuffer.fromBytes(bytes.toByteArray(), 0, bytes.size());
        assertEquals(2, decoded.width);
        // Pixmap reads pixels as RGBA, so the ARGB green 0xff00ff00 written through ImageIO comes
        // back as 0x00ff00ff.
        assertEquals(0x00ff00ff, decoded.pixmap.getPixel(1, 0));
        assertNull(ImageBuffer.fromBytes(new byte[] {1, 2, 3}, 0, 3));
        // the image at an offset in a larger array
        byte[] padded = new byte[bytes.size() + 4];
        System.arraycopy(bytes.toByteArray(), 0, padded, 3, bytes.size());
        assertEquals(0x00ff00ff, ImageBuffer.fromBytes(padded, 3, bytes.size()).pixmap.getPixel(1, 0));
    }

    @Test
    public void blitCopyTakesTheRegionAtXAndY() {
        ImageBuffer source = grid(3, 2);
        // The region at x 1, y 1, two wide and one high, holds pixels (1, 1) and (2, 1), which
        // have codes 11 and 21.
        assertEquals("11 21", rows(ImageBuffer.blitCopy(source, 1, 1, 2, 1, 0)));
        ImageBuffer copy = ImageBuffer.blitCopy(source, 0, 0, 2, 2, 0);
        assertEquals("00 10/01 11", rows(copy));
        PixmapUtils.setPixel(source, 0, 0, -1);
        // The copy still holds code 00 with full alpha after the source changed, so blitCopy
        // copies the pixels instead of sharing them.
        assertEquals(0xff, copy.pixmap.getPixel(0, 0));
    }

    @Test
    public void everyAngleOfRotate() {
        ImageBuffer source = grid(3, 2);
        assertEquals("00 10 20/01 11 21", rows(ImageBuffer.rotate(source, 0, 0, 3, 2, 0)));
        // On the 3 x 2 grid, -360 mirrors left to right, -180 mirrors top to bottom and 180 turns
        // it round; the quarter turns give 2 x 3 images, where 270 and 90 turn it and -90 and -270
        // turn and mirror it.
        assertEquals("20 10 00/21 11 01", rows(ImageBuffer.rotate(source, 0, 0, 3, 2, -360)));
        assertEquals("01 11 21/00 10 20", rows(ImageBuffer.rotate(source, 0, 0, 3, 2, -180)));
        assertEquals("21 11 01/20 10 00", rows(ImageBuffer.rotate(source, 0, 0, 3, 2, 180)));
        assertEquals("20 21/10 11/00 01", rows(ImageBuffer.rotate(source, 0, 0, 3, 2, 270)));
        assertEquals("21 20/11 10/01 00", rows(ImageBuffer.rotate(source, 0, 0, 3, 2, -270)));
        assertEquals("01 00/11 10/21 20", rows(ImageBuffer.rotate(source, 0, 0, 3, 2, 90)));
        assertEquals("00 01/10 11/20 21", rows(ImageBuffer.rotate(source, 0, 0, 3, 2, -90)));
        // 45 is not a quarter turn, so rotate gives null.
        assertNull(ImageBuffer.rotate(source, 0, 0, 3, 2, 45));
        // Only the region is rotated: columns 1 and 2 of both rows, here transposed by -90.
        assertEquals("the region at 1, 0", "10 11/20 21", rows(ImageBuffer.rotate(source, 1, 0, 2, 2, -90)));
    }

    @Test
    public void noTextureWhileConfigByte18IsAboveOne() {
        ImageBuffer image = grid(2, 2);
        ConfigStore.getInstance().setValue(18, 2);
        try {
            assertNull(image.createTexture());
            assertNull(image.texture);
            assertFalse(Registry.managedImages.contains(image));
            // With config value 18 at 2, no texture is made, none is registered and lastUsed stays
            // 0; finally resets the value, since ConfigStore is a shared instance.
            assertEquals(0, image.lastUsed);
        } finally {
            ConfigStore.getInstance().setValue(18, 0);
        }
    }

    @Test
    public void recycleAndDisposeSpareTheSharedImage() {
        ImageBuffer image = grid(2, 2);
        image.recycle();
        assertNull(image.pixmap);
        assertFalse(image.dispose());

        // The shared default image keeps its pixmap through recycle, while an ordinary image loses
        // its pixmap and then disposes with false.
        SharedImages.defaultImage.recycle();
        assertNotNull(SharedImages.defaultImage.pixmap);
        assertTrue(grid(1, 1).dispose());
    }

    @Test
    public void reconnectRecyclesAndReloadsTheChannels() {
        ImageBuffer main = grid(2, 2);
        ImageBuffer backup = grid(2, 2);
        ClientMain.mainChannel = main;
        ClientMain.backupChannel = backup;
        ClientMain.reconnect();
        assertNull(main.pixmap);
        assertNull(backup.pixmap);
        assertSame(SharedImages.defaultImage, ClientMain.mainChannel);
        // read from their files: e.png, a 32-pixel red circle, and default.png, a 16-pixel white one
        ImageBuffer e = ClientMain.backupChannel;
        // 0xe03030ff is a negative int, so both sides print it as the same signed decimal.
        assertEquals("32 32 " + 0xe03030ff, e.width + " " + e.height + " " + e.pixmap.getPixel(16, 16));
        assertEquals("16 16 -1", ClientMain.mainChannel.width + " " + ClientMain.mainChannel.height + " " + ClientMain.mainChannel.pixmap.getPixel(8, 8));

        // A second reconnect must leave the default image, now the main channel, with its pixmap.
        ClientMain.reconnect();
        assertNotNull(SharedImages.defaultImage.pixmap);
    }
}
