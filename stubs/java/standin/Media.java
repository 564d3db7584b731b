// Stand-in server for the app's backend, for local runs and tests: images and HLS audio made per request.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import javax.imageio.ImageIO;

/** PNG images and HLS packed-audio (ID3 timestamp + ADTS silent AAC-LC) playlists and segments. */
final class Media {
    static final int SAMPLE_RATE = 48000;
    static final int FRAMES_PER_SEGMENT = 188;
    static final double SEGMENT_SECONDS = FRAMES_PER_SEGMENT * 1024.0 / SAMPLE_RATE;
    private static final long TICKS_PER_SEGMENT = FRAMES_PER_SEGMENT * 1024L * 90000 / SAMPLE_RATE;
    private static final String PRIV_OWNER = "com.apple.streaming.transportStreamTimestamp";
    /** One AAC-LC raw_data_block: mono SCE, global_gain 100, long window, max_sfb 0, then END. */
    private static final byte[] SILENT_BLOCK = {0x00, (byte) 0xC8, 0x00, 0x07};

    private Media() {
    }

    /** A PNG of the given size: a filled circle (square images) or rectangle, coloured from the name. */
    static byte[] png(String name, int width, int height) {
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        double radius = Math.min(width, height) / 2.0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double dx = x + 0.5 - width / 2.0;
                double dy = y + 0.5 - height / 2.0;
                boolean inside = width != height || dx * dx + dy * dy <= radius * radius;
                image.setRGB(x, y, inside ? colour : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A media playlist of count segments from firstSequence; segment URIs are relative and carry the token. */
    static String playlist(long firstSequence, long count, boolean ended, String tokenQuery) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        sb.append("#EXT-X-TARGETDURATION:").append((int) Math.ceil(SEGMENT_SECONDS)).append('\n');
        sb.append("#EXT-X-MEDIA-SEQUENCE:").append(firstSequence).append('\n');
        for (long n = firstSequence; n < firstSequence + count; n++) {
            sb.append(String.format(Locale.ROOT, "#EXTINF:%.6f,\n", SEGMENT_SECONDS));
            sb.append("seg_").append(n).append(".aac").append(tokenQuery).append('\n');
        }
        if (ended) {
            sb.append("#EXT-X-ENDLIST\n");
        }
        return sb.toString();
    }

    /** Segment number sequence: ID3v2.4 tag with the 90 kHz PRIV timestamp, then ADTS frames of silence. */
    static byte[] segment(long sequence) {
        long timestamp = (sequence * TICKS_PER_SEGMENT) & 0x1FFFFFFFFL;
        byte[] owner = PRIV_OWNER.getBytes(StandardCharsets.ISO_8859_1);
        int frameSize = owner.length + 1 + 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {'I', 'D', '3', 4, 0, 0});
        out.writeBytes(syncSafe(10 + frameSize));
        out.writeBytes(new byte[] {'P', 'R', 'I', 'V'});
        out.writeBytes(syncSafe(frameSize));
        out.writeBytes(new byte[] {0, 0});
        out.writeBytes(owner);
        out.write(0);
        for (int shift = 56; shift >= 0; shift -= 8) {
            out.write((int) (timestamp >>> shift) & 0xFF);
        }
        byte[] header = adtsHeader(7 + SILENT_BLOCK.length);
        for (int i = 0; i < FRAMES_PER_SEGMENT; i++) {
            out.writeBytes(header);
            out.writeBytes(SILENT_BLOCK);
        }
        return out.toByteArray();
    }

    /** 7-byte ADTS header without CRC: MPEG-4, AAC-LC, 48000 Hz (index 3), 1 channel, one raw block. */
    private static byte[] adtsHeader(int frameLength) {
        int profile = 1;
        int rateIndex = 3;
        int channels = 1;
        int fullness = 0x7FF;
        return new byte[] {
            (byte) 0xFF,
            (byte) 0xF1,
            (byte) ((profile << 6) | (rateIndex << 2) | (channels >> 2)),
            (byte) (((channels & 3) << 6) | (frameLength >> 11)),
            (byte) ((frameLength >> 3) & 0xFF),
            (byte) (((frameLength & 7) << 5) | (fullness >> 6)),
            (byte) ((fullness & 0x3F) << 2)
        };
    }

    private static byte[] syncSafe(int size) {
        return new byte[] {
            (byte) ((size >> 21) & 0x7F), (byte) ((size >> 14) & 0x7F), (byte) ((size >> 7) & 0x7F), (byte) (size & 0x7F)
        };
    }
}
