/*
 * Checks CharacterParser.toPinyin on Chinese, Latin and mixed text and on null, and checks that
 * getInstance always hands back the same object.
 */
package abc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Sorting stations by letter: Chinese is spelt in pinyin without tones, anything else is
 * kept.
 */
public class CharacterParserTest {

    @Test
    public void chineseIsSpeltInPinyinAndTheRestKept() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("renminguangchang", parser.toPinyin("人民广场"));
        assertEquals("Line 1", parser.toPinyin("Line 1"));
        // Digits pass through, each Chinese character is spelt without tone or separator, and null
        // yields an empty string.
        assertEquals("2haoxian", parser.toPinyin("2号线"));
        assertEquals("", parser.toPinyin(null));
        assertSame(parser, CharacterParser.getInstance());
    }
}
