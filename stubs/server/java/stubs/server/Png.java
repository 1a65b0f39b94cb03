// Stand-in for the platform's server: the placeholder pictures it serves under /img/.
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Placeholder pictures: /img/NAME.png is a solid square in colour c=RRGGBB (or one taken from the
 * name), size s (default 48); qr=1 draws a two-colour block pattern derived from the name instead,
 * for the store's QR code; t=WORD writes that word across the middle (a tappable picture with no text of
 * its own), black or white, whichever reads on the colour.
 */
final class Png {

    private Png() {
    }

    static byte[] render(String path, Map<String, String> query) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int size = 48;
        try {
            size = Math.max(1, Math.min(512, Integer.parseInt(query.containsKey("s") ? query.get("s") : "48")));
        } catch (NumberFormatException ignored) {
            // default size
        }
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        try {
            if (query.containsKey("c")) {
                rgb = Integer.parseInt(query.get("c"), 16);
            }
        } catch (NumberFormatException ignored) {
            // colour from the name
        }
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        boolean qr = "1".equals(query.get("qr"));
        int seed = name.hashCode();
        int cell = Math.max(1, size / 21);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int colour = rgb;
                if (qr) {
                    int cx = x / cell;
                    int cy = y / cell;
                    int bit = Integer.rotateLeft(seed * 31 + cx * 7919 + cy * 104729, cx + cy) & 1;
                    colour = bit == 1 ? 0x000000 : 0xFFFFFF;
                }
                img.setRGB(x, y, colour);
            }
        }
        String word = query.get("t");
        if (word != null) {
            java.awt.Graphics2D g = img.createGraphics();
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, size / 6));
            int light = ((rgb >> 16 & 0xff) * 299 + (rgb >> 8 & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
            g.setColor(light > 150 ? java.awt.Color.BLACK : java.awt.Color.WHITE);
            java.awt.FontMetrics m = g.getFontMetrics();
            g.drawString(word, (size - m.stringWidth(word)) / 2, (size - m.getHeight()) / 2 + m.getAscent());
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
