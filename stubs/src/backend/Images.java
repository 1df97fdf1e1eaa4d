// Stand-in for the backend's image files: plain placeholders (one solid shape each) for service maps, their icons and static timetables.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * PNG placeholders the backend serves in place of its art: a line's icon is a disc in the line's
 * colour; a service map is a white sheet with a band in each of its lines' colours; a timetable is a
 * sheet in its line's colour, one bar per hour with departures from the first stop.
 */
final class Images {
    private Images() {
    }

    static byte[] icon(String color) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode("#" + color));
        g.fillOval(2, 2, 44, 44);
        return png(image);
    }

    static byte[] map(Network network, List<Network.Line> lines, int width, boolean labels) {
        int height = width * 3 / 4;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        int band = height / (lines.size() + 1);
        for (int i = 0; i < lines.size(); i++) {
            g.setColor(Color.decode("#" + lines.get(i).color));
            g.fillRect(width / 10, band * (i + 1) - band / 4, width * 8 / 10, Math.max(2, band / 2));
        }
        return png(image);
    }

    static byte[] timetable(Network network, Network.Line line, int direction) {
        int[] perHour = new int[24];
        int offset = line.offset(direction, 0);
        for (int departure : line.departures()) {
            perHour[((departure + offset) / 60) % 24]++;
        }
        BufferedImage image = new BufferedImage(720, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 720, 480);
        g.setColor(Color.decode("#" + line.color));
        for (int hour = 0; hour < 24; hour++) {
            g.fillRect(hour * 30 + 2, 480 - perHour[hour] * 20, 26, perHour[hour] * 20);
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
