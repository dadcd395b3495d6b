package com.nornerex.jtdriver.blueprinter;

import java.nio.charset.Charset;

/**
 * ESC/POS commands and line layout for a 58 mm receipt printer (32 columns, GB2312 text).
 */
public class BlueToothUtil {

    /** ESC @: resets the printer's formatting. */
    public static final byte[] RESET = {0x1b, 0x40};
    /** ESC 2: the default line spacing. */
    public static final byte[] LINE_SPACING_DEFAULT = {0x1b, 0x32};
    /** ESC a 0: left alignment. */
    public static final byte[] ALIGN_LEFT = {0x1b, 0x61, 0x00};

    private static final int LINE_BYTE_SIZE = 32;
    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * One line with the left text at the start, the middle text centred and the right text at the
     * end. Widths are GB2312 bytes, so a Chinese character takes two columns. Texts that don't fit
     * stay one space apart; a null text prints as empty.
     */
    public static String printThreeData(String leftText, String middleText, String rightText) {
        String left = leftText == null ? "" : leftText;
        String middle = middleText == null ? "" : middleText;
        String right = rightText == null ? "" : rightText;
        int leftLength = width(left);
        int middleLength = width(middle);
        int middleStart = Math.max((LINE_BYTE_SIZE - middleLength) / 2, leftLength + 1);
        int rightStart = Math.max(LINE_BYTE_SIZE - width(right), middleStart + middleLength + 1);
        return left + spaces(middleStart - leftLength) + middle
                + spaces(rightStart - middleStart - middleLength) + right;
    }

    private static int width(String text) {
        return text.getBytes(GB2312).length;
    }

    private static String spaces(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
