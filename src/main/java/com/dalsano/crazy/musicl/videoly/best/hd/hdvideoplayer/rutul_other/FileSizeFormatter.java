package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other;

import java.util.Locale;

public class FileSizeFormatter {

    /**
     * si steps by 1000, otherwise by 1024. For example 1572864 bytes gives "1.5 MB" with si false.
     */
    public static String formatSize(long bytes, boolean si) {
        int step = si ? 1000 : 1024;
        if (bytes < step) return bytes + " B";
        double value = bytes;
        int unit = -1;
        while (value >= step && unit < 5) {
            value /= step;
            unit++;
        }
        return String.format(Locale.US, "%.1f %cB", value, "KMGTPE".charAt(unit));
    }
}
