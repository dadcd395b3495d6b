/*
 * Checks that BlueToothUtil.printThreeData spreads three texts over a 32-column line and counts
 * each Chinese character as two columns.
 */
package com.nornerex.jtdriver.blueprinter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.Charset;

public class BlueToothUtilTest {

    @Test
    public void chineseTextTakesTwoColumnsACharacter() {
        String line = BlueToothUtil.printThreeData("序号", "时间", "温度");
        assertEquals("序号          时间          温度", line);
        // Six characters at two GB2312 bytes each, plus twenty spaces, give 32 bytes.
        assertEquals(32, line.getBytes(Charset.forName("GB2312")).length);
    }

    @Test
    public void textsTooWideForTheLineStayOneSpaceApart() {
        assertEquals("左侧很长的文字内容 中间也很长的文字 右边",
                BlueToothUtil.printThreeData("左侧很长的文字内容", "中间也很长的文字", "右边"));
    }
}
